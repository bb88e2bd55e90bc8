/*
 * Holds optional description text and URL with visibility, divider and clickability flags.
 */
package cz.pridador.catalog.product.detail.model.general.data

data class ProductDescription(
    val description: String?,
    val url: String?,
    val isVisible: Boolean,
    val isDividerVisible: Boolean,
    val isClickable: Boolean,
)
