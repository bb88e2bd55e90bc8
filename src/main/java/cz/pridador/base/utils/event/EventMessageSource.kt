/*
 * Supplies a flow of raw EventMessage values that get merged.
 */
package cz.pridador.base.utils.event

import kotlinx.coroutines.flow.Flow

interface EventMessageSource {

    val source: Flow<EventMessage>
}
