/*
 * Serialized form of a tooltip bar, where every field, priority included, may be null.
 */
package cz.pridador.base.info.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TooltipBar(
    val title: String?,
    val description: String?,
    val buttonText: String?,
    val actionButton: String?,
    val priority: Int?
)
