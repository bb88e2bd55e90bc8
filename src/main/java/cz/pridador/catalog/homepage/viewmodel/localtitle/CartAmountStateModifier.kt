/*
 * Builds a new view state in which each product whose cart entry matches the given order item id
 * shows the given amount; everything else is passed through unchanged.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData

/**
 * StateModifier to update cart amount in displayed products
 */
internal class CartAmountStateModifier(
    private val cart: AmountInCart
): (LocalTitleViewState) -> LocalTitleViewState {
    override fun invoke(state: LocalTitleViewState): LocalTitleViewState {
        // Only ProductsData sections are rebuilt; other adapter entries are kept as they are.
        val updatedItems = state.items.map { item ->
            when (item) {
                is LocalTitleAdapterData.ProductsData -> {
                    item.copy(
                        items = item.items.map { product ->
                            when (product.amountInCart.orderItemId == cart.orderItemId) {
                                // Example: cart id 7 with amount 3 turns product id 7 with amount
                                // 1 into amount 3; the other amountInCart fields are copied over.
                                true -> product.copy(
                                    amountInCart = product.amountInCart.copy(
                                        amount = cart.amount
                                    )
                                )
                                false -> product
                            }
                        }
                    )
                }
                else -> item
            }
        }

        return state.copy(items = updatedItems)
    }
}
