/*
 * Drives the shopping list screen: action streams and the service's loaded lists merge into one
 * flow of processed intents, and two state updates record a loaded list or a load failure. The
 * merged flow mixes element types, so whoever collects it must tell values apart by type.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ShoppingListViewModel(
    private val shoppingListService: ShoppingListService
) : MviViewModel<ShoppingListViewState, Unit, ShoppingListAction>(ShoppingListViewState()) {

    override fun processedIntents(): Flow<Any> {
        val openScreenIntent = intents<ShoppingListAction.OnViewInitialized>()

        // Each loaded list is turned into an (id, not processed) pair
        val openedListIntent: Flow<Pair<Long, Boolean>> = shoppingListService.getShoppingList()
            .map { list -> Pair(list.id, false) }

        // Only the product id is kept from the first element of each click intent.
        val openProductDetailScreen: Flow<Int> = intents<ShoppingListAction.OnProductClicked>()
            .map { it.first.productId }

        val productBuyIntent: Flow<ShoppingListProduct> = intents<ShoppingListAction.OnProductBuyClicked>()
            .map { (intent, _) -> intent.product }

        val backIntent = intents<ShoppingListAction.CloseScreen>()

        // merge passes on each emission as it arrives, so no source waits on another.
        return merge(
            openScreenIntent,
            openedListIntent,
            openProductDetailScreen,
            productBuyIntent,
            backIntent,
        )
    }

    private fun onShoppingListLoaded(list: ShoppingList) {
        stateModifier {
            // Both flags are cleared, so a list arriving mid-edit ends edit and reorder modes.
            copy(
                openedListId = list.id,
                shoppingList = DataResult.Success(list),
                refreshEvent = Event(false),
                isEditing = false,
                isReordering = false
            )
        }
    }

    private fun onShoppingListFailed(error: ErrorData) {
        stateModifier {
            // openedListId and the editing flags are left as they were, so a failure changes only
            // the data and the refresh event.
            copy(
                shoppingList = DataResult.Error(error),
                refreshEvent = Event(false)
            )
        }
    }
}
