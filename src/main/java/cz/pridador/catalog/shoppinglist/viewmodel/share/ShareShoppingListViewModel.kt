/*
 * Turns share-screen intents, each paired with the state current when it arrived, into state
 * modifiers for a shopping-list share view. Four separate pipelines handle initialization, the
 * modifiable toggle, dismissal and closing, and their outputs are merged into one stream.
 * Initialization stores the list and its read-only share URL. The toggle swaps which URL is shown,
 * but only once a list is stored. Dismissal reads the stored URL to build a share navigation
 * command.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.share

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.resourceids.StringIds
import share.ShareHelper
import share.TextShareItem

class ShareShoppingListViewModel : MviViewModel<MviIntent, ShareShoppingListViewState>(ShareShoppingListViewState()) {

    override fun Flow<Pair<MviIntent, ShareShoppingListViewState>>.processedIntents(): Flow<StateModifier<ShareShoppingListViewState>> {
        val flows = mutableListOf<Flow<StateModifier<ShareShoppingListViewState>>>()

        flows += increaseCounter().let {
            // Only the first initialization intent is handled.
            val dataIntents = onStart { postSync() }.filterData().take(1)
            // The cast cannot fail because filterData lets only OnViewInitialized intents through.
            val state = dataIntents.map { it.first as ShareAction.OnViewInitialized }
            state.processWith(setCurrentUseCase)
        }

        flows += increaseCounter().let {
            val modifiable = onStart { postSync() }.filterModifiableChanged()
            // A toggle that arrives before initialization maps to null and is dropped by
            // filterNotNull, not replayed later.
            val pair = modifiable.map {
                Pair(
                    (it.first as ShareAction.OnShareModifiableChanged).modifiable,
                    it.second.currentShoppingList ?: return@map null
                )
            }

            pair.filterNotNull().processWith(setModifiableUseCase)
        }

        flows += increaseCounter().let {
            // Only the state is used, so the share URL is whatever the last toggle or
            // initialization left in it.
            val state = onStart { postSync() }.filterDismissed().map { it.second }
            state.filterNotNull().processWith(shareUseCase)
        }

        flows += increaseCounter().let {
            val state = onStart { postSync() }.filterClosed()
            state.processWith(modifiableUseCase)
        }

        // Each pipeline emits on its own, so modifiers from different intents may interleave.
        return merge(*flows.toTypedArray())
    }

    private val setCurrentUseCase = useCaseToState<ShareAction.OnViewInitialized> {
        map { shoppingList ->
            stateModifier {
                copy(
                    currentShoppingList = shoppingList.shoppingList,
                    shareUrl = shoppingList.shoppingList.shareUrlCannotModify
                )
            }
        }
    }

    private val setModifiableUseCase = useCaseToState<Pair<Boolean, ShoppingList>> {
        map { (modifiable, shoppingList) ->
            stateModifier {
                copy(
                    shareModifiable = modifiable,
                    shareUrl = if (modifiable) shoppingList.shareUrlCanModify else shoppingList.shareUrlCannotModify
                )
            }
        }
    }

    private val shareUseCase = useCaseToState<ShareShoppingListViewState> {
        map {
            stateModifier {
                // Without a share URL the current command is kept.
                val command = it.shareUrl?.let { ShareNavCommand(it) }
                // shouldDismiss becomes true even when no share command is built.
                copy(navCommand = command ?: navCommand, shouldDismiss = true)
            }
        }
    }

    /**
     * The intent's payload is ignored, so any input type works; each closed intent yields a fresh
     * positioning event.
     */
    private val modifiableUseCase = useCaseToState<Any> {
        map { stateModifier { copy(recalculatePositioning = Event(true)) } }
    }

    private fun Flow<Pair<MviIntent, ShareShoppingListViewState>>.filterData() =
        this.filter { it.first is ShareAction.OnViewInitialized }

    private fun Flow<Pair<MviIntent, ShareShoppingListViewState>>.filterModifiableChanged() =
        this.filter { it.first is ShareAction.OnShareModifiableChanged }

    private fun Flow<Pair<MviIntent, ShareShoppingListViewState>>.filterDismissed() =
        this.filter { it.first is ShareAction.Dismissed }

    private fun Flow<Pair<MviIntent, ShareShoppingListViewState>>.filterClosed() =
        this.filter { it.first is ShareAction.Closed }

    /**
     * Holds the URL chosen at dismissal and shares it as text when the command runs against an
     * activity.
     */
    private class ShareNavCommand(val shareUrl: String) : NavCommand() {
        override fun consumeExecute(target: FragmentActivity) {
            val titleRes = StringIds.shareTitle
            // The title resource is passed both resolved to a string and as the raw id.
            val shareItem = TextShareItem(shareUrl, target.getString(titleRes), titleRes)
            ShareHelper(target).share(shareItem)
        }
    }
}
