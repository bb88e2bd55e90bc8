/*
 * Pairs a flow of optional countdown strings with an optional static text.
 */
package cz.pridador.base.time.model

import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow

data class CountdownInfo(
    val countdown: Flow<StringResource?>,
    val text: StringResource?,
)
