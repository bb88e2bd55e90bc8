/*
 * Serializable response model that holds a list of tooltip bars.
 */
package cz.pridador.base.info.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class TooltipBars(
    val items: List<TooltipBar>
)
