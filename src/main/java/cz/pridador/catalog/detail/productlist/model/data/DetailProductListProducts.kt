/*
 * Wraps the list of product groups, built either from the API commodity groups or from an earlier
 * product list. Each group is matched against the current cart items.
 */
package cz.pridador.catalog.detail.productlist.model.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.catalog.detail.productlist.model.response.DetailProductListCommodities

data class DetailProductListProducts(
    val value: List<DetailProductListProductsGroup>
) {

    constructor(
        commodities: DetailProductListCommodities,
        cartItems: List<AmountInCart>,
    ) : this(
        value = commodities.value.map { group ->
            DetailProductListProductsGroup(
                group,
                cartItems
            )
        }
    )

    /**
     * Rebuilding from existing products lets each group keep its state while its cart amounts are
     * refreshed.
     */
    constructor(
        products: DetailProductListProducts,
        cartItems: List<AmountInCart>
    ) : this(
        value = products.value.map { group ->
            DetailProductListProductsGroup(
                group,
                cartItems
            )
        }
    )
}
