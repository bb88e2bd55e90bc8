/*
 * Holds a named group of products with a visibility state, pairing each product with its cart
 * amount.
 */
package cz.pridador.catalog.detail.productlist.model.data

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.catalog.detail.productlist.model.response.DetailProductListCommoditiesGroup
import app.action2.toData

data class DetailProductListProductsGroup(
    val name: String,
    val value: List<DetailProductListProduct>,
    val state: GroupState
) {

    /**
     * Groups built from API data start Hidden; only the products-based constructor carries an
     * existing state over.
     */
    sealed class GroupState {
        object Hidden : GroupState()
        object Collapsed : GroupState()
        object Expanded : GroupState()
    }

    constructor(
        commoditiesGroup: DetailProductListCommoditiesGroup,
        cartItems: List<AmountInCart>
    ) : this(
        commoditiesGroup.name,
        commoditiesGroup.value.map { commodity ->
            DetailProductListProduct(
                commodity,
                cartItems.find { it.self == commodity.self.toData() } ?: AmountInCart(0)
            )
        },
        GroupState.Hidden
    )

    constructor(
        productsGroup: DetailProductListProductsGroup,
        cartItems: List<AmountInCart>
    ) : this(
        productsGroup.name,
        productsGroup.value.map { product ->
            DetailProductListProduct(
                product,
                cartItems.find { it.self == product.self } ?: AmountInCart(0)
            )
        },
        productsGroup.state
    )
}
