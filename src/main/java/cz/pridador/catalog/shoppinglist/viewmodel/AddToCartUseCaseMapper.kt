/*
 * Turns each incoming shopping list product into an add-to-cart request and returns the view state
 * changes that the request produces. The product stays in itemsInProgress from loading until
 * success or error. An error also puts its message into errorMsg as an Event. Products are handled
 * concurrently, so the modifiers of several requests can interleave.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import app.cart.CartPurchaseService
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.mvi.stateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge

class AddToCartUseCaseMapper(
    private val cartPurchaseService: CartPurchaseService,
    private val cartItemsRepository: CartItemsRepository,
    private val viewModel: ShoppingListViewModel,
) : (Flow<ShoppingListProduct>) -> Flow<StateModifier<ShoppingListViewState>> {

    override fun invoke(products: Flow<ShoppingListProduct>): Flow<StateModifier<ShoppingListViewState>> {
        // flatMapMerge starts a use case run for each product without waiting for earlier runs to
        // finish, so a second product can start loading while the first is still in progress.
        // Their modifiers merge into one output flow.
        return products.flatMapMerge { shoppingListProduct ->
            // Adds the product to the items in progress, or removes it from them
            val inProgressStateModifier = { inProgress: Boolean ->
                viewModel.stateModifier {
                    copy(
                        itemsInProgress = if (inProgress) {
                            itemsInProgress + shoppingListProduct
                        } else {
                            itemsInProgress - shoppingListProduct
                        }
                    )
                }
            }
            // The action takes the product and the amount stored in its amountInCart, so the cart
            // is asked for the quantity that the list entry already holds.
            processItem(
                AddProductToCartUseCase(
                    buyCommonRepository = cartPurchaseService,
                    repository = cartItemsRepository,
                    onLoading = { inProgressStateModifier(true) },
                    onSuccess = { inProgressStateModifier(false) },
                    // A failure ends the progress too and shows its message.
                    onError = { message ->
                        inProgressStateModifier(false) + viewModel.stateModifier { copy(errorMsg = Event(message)) }
                    },
                ),
                AddProductToCartUseCase.AddProductAction.WithProduct(
                    product = shoppingListProduct.product,
                    amount = shoppingListProduct.amountInCart.amount,
                ),
            )
        }
    }
}
