/*
 * App-side tooltip bar text, built from the serialized response model.
 */
package cz.pridador.base.info.model.data

data class TooltipBar(
    val title: String?,
    val description: String?,
    val buttonText: String?,
    val actionButton: String?,
    val priority: Int = 0
) {
    /**
     * Copies each field from the response and turns a null priority into 0, matching the default.
     */
    constructor(tooltipBar: cz.pridador.base.info.model.response.TooltipBar) : this(
        title = tooltipBar.title,
        description = tooltipBar.description,
        buttonText = tooltipBar.buttonText,
        actionButton = tooltipBar.actionButton,
        priority = tooltipBar.priority ?: 0
    )
}
