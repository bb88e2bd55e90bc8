/*
 * Runs the save-by-type use case once for the first OnViewInitialized action and turns its outcome
 * into view state. The action and state pairs are narrowed to that action, and its pickerArgs go
 * to the use case through processWith. The use case's success or error callback then produces the
 * state change. Both outcomes set shouldDismiss, so the view closes either way.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.addbytype

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.viewmodel.addbytype.usecase.SaveToShoppingListByTypeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class ShoppingListAddByTypeViewModel(
    shoppingListRepository: ShoppingListRepository,
    cartItemsRepository: CartItemsRepository
) : MviViewModel<AddByTypeViewAction, ShoppingListAddByTypeViewState>(ShoppingListAddByTypeViewState()) {

    /**
     * Both callbacks set shouldDismiss to true. Only the error path also sets toastMsg, wrapping
     * the StringResource it receives in an Event.
     */
    private val useCase = SaveToShoppingListByTypeUseCase(
        shoppingListRepository = shoppingListRepository,
        cartItemsRepository = cartItemsRepository,
        onSuccess = { stateModifier { copy(shouldDismiss = true) } },
        onError = { resource: StringResource -> stateModifier { copy(toastMsg = Event(resource), shouldDismiss = true) } },
    )

    override fun Flow<Pair<AddByTypeViewAction, ShoppingListAddByTypeViewState>>.processedIntents(): Flow<StateModifier<ShoppingListAddByTypeViewState>> {
        // This call runs as soon as the chain is built. postSync below runs only when the returned
        // flow starts being collected, before any action arrives.
        increaseCounter()
        // Actions other than OnViewInitialized are dropped. Once the first one passes, take(1) completes
        // the chain, so later actions are never processed and the use case runs at most once.
        return merge(
            this
                .onStart { postSync() }
                // Only the first intent is handled
                .filter { it.first is AddByTypeViewAction.OnViewInitialized }.take(1)
                .map { it.first as AddByTypeViewAction.OnViewInitialized }
                .map { it.pickerArgs }
                .processWith(useCase)
        )
    }
}
