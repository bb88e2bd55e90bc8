/*
 * Bundles a buy request's product, amount, detail params, buy type and request code as one value.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams

internal data class BuyProduct(
    val productDetail: ProductDetail,
    val amount: Int,
    val detailParams: ProductDetailParams,
    val buyType: BuyType,
    val requestCode: Int,
)
