/*
 * Runs a shopping-list delete screen as an MVI view model. The initialization intent stores the
 * list in state, and a later Dismiss intent sends that list's id through
 * DeleteShoppingListUseCase. Its three modifiers show the progress dialog, mark the screen for
 * dismissal, or record an error. Both pipelines read the same intent-and-state pairs, and their
 * modifiers are merged into one stream.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.delete

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.shoppinglist.viewmodel.delete.usecase.DeleteShoppingListUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class DeleteShoppingListViewModel(
    shoppingListRepository: ShoppingListRepository
) : MviViewModel<MviIntent, DeleteShoppingListViewState>(
    DeleteShoppingListViewState()
) {
    private val setCurrent: UseCase<DeleteShoppingListAction.OnViewInitialized, StateModifier<DeleteShoppingListViewState>> =
        useCaseToState {
            map { action ->
                stateModifier {
                    // The delete pipeline later reads the id from this stored list, so a Dismiss
                    // that arrives before initialization has no id to delete.
                    copy(currentShoppingList = action.shoppingList)
                }
            }
        }
    /**
     * The progress dialog shows while deleting. Success hides it and sets shouldDismiss; failure
     * hides it and posts the error as a one-off Event.
     */
    private val deleteUseCase = DeleteShoppingListUseCase(
        shoppingListRepository,
        stateModifier { copy(progressDialogVisible = true) },
        stateModifier {
            copy(progressDialogVisible = false, shouldDismiss = true)
        },
        { error ->
            stateModifier {
                copy(
                    errorMessage = Event(error),
                    progressDialogVisible = false
                )
            }
        }
    )

    override fun Flow<Pair<MviIntent, DeleteShoppingListViewState>>.processedIntents(): Flow<StateModifier<DeleteShoppingListViewState>> {
        // Each intent type is taken only once.
        increaseCounter()
        // postSync is called when each pipeline starts collecting, before any intent passes the
        // filter.
        val setCurrentStates = onStart { postSync() }
            .filter { it.first is DeleteShoppingListAction.OnViewInitialized }
            .take(1)
            .map { it.first as DeleteShoppingListAction.OnViewInitialized }
            .processWith(setCurrent)
        increaseCounter()
        // If there is no current list, or its id is null, mapNotNull drops the Dismiss. Because
        // take(1) has already used it up, any later Dismiss is ignored as well.
        val deleteStates = onStart { postSync() }
            .filter { it.first is DeleteShoppingListAction.Dismiss }
            .take(1)
            .mapNotNull { it.second.currentShoppingList?.id }
            .processWith(deleteUseCase)
        // Both pipelines are collected concurrently, so their modifiers come out in arrival order,
        // not in pipeline order.
        return merge(setCurrentStates, deleteStates)
    }
}
