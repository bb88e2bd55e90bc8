/*
 * Holds what a product variants banner shows; the secondary constructor fills it straight from the
 * response, taking its image, name and price range text.
 */
package cz.pridador.catalog.product.detail.model.variant.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.variant.response.ProductVariantsBanner

data class VariantsInfo(
    val imgUrl: String?,
    val title: String,
    val priceRange: String?,
    val onClick: AppAction
) {
    /**
     * The banner's own action is converted with toData to become the click action.
     */
    constructor(response: ProductVariantsBanner) : this(
        imgUrl = response.img,
        title = response.name,
        priceRange = response.priceRangeText,
        onClick = response.self.toData()
    )
}
