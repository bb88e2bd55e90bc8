/*
 * Holds one variant's id, image, name and selection state, copied from its response counterpart.
 */
package cz.pridador.catalog.product.detail.model.variant.data

import cz.pridador.catalog.product.detail.model.variant.response.ProductDetailVariant as ProductDetailVariantResponse

data class ProductDetailVariant(
    val id: Int,
    val imageUrl: String?,
    val isSelected: Boolean,
    val name: String?,
) {
    /**
     * Copies fields one to one, so a null imageUrl or name stays null.
     */
    constructor(response: ProductDetailVariantResponse) : this(
        id = response.Id,
        imageUrl = response.ImageUrl,
        isSelected = response.IsSelected,
        name = response.Name
    )
}
