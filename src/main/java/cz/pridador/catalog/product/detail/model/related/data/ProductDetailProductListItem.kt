/*
 * Pairs a Product and its AmountInCart, as a ProductWithAmount, with a Type that marks the item as
 * a product or a category.
 */
package cz.pridador.catalog.product.detail.model.related.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount

data class ProductDetailProductListItem(
    override val amountInCart: AmountInCart,
    override val product: Product,
    val type: Type
) : ProductWithAmount {

    /**
     * Each Type object carries a fixed name string: "commodity" for Product and "category" for
     * Category.
     */
    sealed class Type(val name: String) {
        object Product: Type("commodity")
        object Category: Type("category")
    }
}
