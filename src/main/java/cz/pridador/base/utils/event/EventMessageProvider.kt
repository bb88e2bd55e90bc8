/*
 * Exposes Event-wrapped messages and a flow of their subscriber counts.
 */
package cz.pridador.base.utils.event

import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.Flow

interface EventMessageProvider {

    val eventMessages: Flow<Event<EventMessage>>

    val subscriptionCount: Flow<Int>
}
