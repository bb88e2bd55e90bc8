/*
 * Writes the cart amounts onto every product in the loaded content and hides the progress dialog.
 * Content that is not loaded is left alone.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

/**
 * State modifier mapping [CartContentItems] on products in state.
 */
internal class CartAmountStateModifier(private val items: CartContentItems) : (DetailProductListViewState) -> DetailProductListViewState {

    override fun invoke(state: DetailProductListViewState): DetailProductListViewState {
        // If getData yields null, the state is returned unchanged and the progress dialog keeps
        // its visibility.
        val products = state.contentState.getData()
        return if (products != null) {
            state.copy(
                contentState = DataResult.Success(
                    products.copy(products.value.map { group ->
                        group.copy(value = group.value.map { product ->
                            product.copy(amountInCart = items.items.map { it.amountInCart }.find { it.self == product.self }
                                ?: AmountInCart(0)
                            )
                        }
                        )
                    }
                    )
                ),
                progressDialogVisible = false
            )
        } else {
            state
        }
    }
}
