/*
 * Holds optional placeholder texts, image URL and button label; only the title must be passed.
 */
package cz.pridador.base.widget.list.model

data class DynamicPlaceholderData(
    val title: String?,
    val description: String? = null,
    val imgUrl: String? = null,
    val buttonLabel: String? = null
)
