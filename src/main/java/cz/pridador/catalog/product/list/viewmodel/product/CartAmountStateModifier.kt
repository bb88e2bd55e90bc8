package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.data

/**
 * Only productListState changes; every other field of the view state is copied unchanged.
 */
internal class CartAmountStateModifier(private val amountInCart: AmountInCart) : (ProductListViewState) -> ProductListViewState {

    override fun invoke(state: ProductListViewState) = state.copy(
        productListState = productListState(state, amountInCart = amountInCart)
    )

    // Replaces the cart amount of the item with the same order item id; keeps the state when there is no data.
    private fun productListState(state: ProductListViewState, amountInCart: AmountInCart) = state.productListState
        .data?.let {
            // Matching is by orderItemId, so every product sharing that id gets the new amount,
            // not only the first.
            it.copy(products = it.products.map { item ->
                if (amountInCart.orderItemId == item.amountInCart.orderItemId) item.copy(
                    amountInCart = amountInCart
                ) else item
            })
        }?.let { result ->
            DataResult.Success(result)
        } ?: state.productListState
}
