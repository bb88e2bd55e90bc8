/*
 * Drives a picker where the user checks shopping lists, adds new lists locally and saves the
 * chosen ones. Each action arrives paired with the view state current at that moment, and
 * processedIntents turns every action kind into StateModifier values merged into one stream of
 * state changes. Loading and saving run through two use cases whose callbacks write loading,
 * success and error results back into the state. New lists exist only in the state, under
 * non-positive ids, until a save passes them on with the other checked, enabled lists and the save
 * action's args. Small Flow wrappers unpack actions into the single values each step needs.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.mvi.DataState
import cz.pridador.base.mvi.data
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.navigation.command.BackCommand
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs
import cz.pridador.catalog.shoppinglist.model.data.SaveToListsData
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListPickerItem
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import cz.pridador.catalog.shoppinglist.viewmodel.picker.usecase.LoadPickerShoppingListsUseCase
import cz.pridador.catalog.shoppinglist.viewmodel.picker.usecase.SaveToShoppingListsUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts from a default ShoppingListPickerViewState; both use cases below report back only through
 * stateModifier, so every result they produce becomes a state change.
 */
class ShoppingListPickerViewModel(
    shoppingListRepository: ShoppingListRepository,
    cartItemsRepository: CartItemsRepository,
) : MviViewModel<PickerAction, ShoppingListPickerViewState>(ShoppingListPickerViewState()) {

    /**
     * Loads the lists offered for the picker args; a failure shows the error instead of the lists.
     */
    private val loadListsUseCase = LoadPickerShoppingListsUseCase(
        shoppingListRepository = shoppingListRepository,
        onListsLoaded = { items -> stateModifier { PickerItemsModifier(items)(this) } },
        onError = { message ->
            stateModifier { copy(shoppingLists = DataState.Error(ErrorData(message)), toastMsg = Event(message)) }
        },
        onLoading = { stateModifier { copy(shoppingLists = DataState.Loading) } },
    )

    /**
     * Saving shows progress on the confirmation; success closes the picker with the message of the
     * save, if any.
     */
    private val saveUseCase = SaveToShoppingListsUseCase(
        shoppingListRepository = shoppingListRepository,
        cartItemsRepository = cartItemsRepository,
        onLoading = { stateModifier { copy(confirmationState = PlaceHolderState.Progress()) } },
        onSuccess = { message ->
            stateModifier {
                copy(
                    confirmationState = PlaceHolderState.Success(message),
                    toastMsg = message?.let { Event(it) } ?: toastMsg,
                )
            }
        },
        onError = { error -> stateModifier { DescriptionModifier(error)(copy(confirmationState = PlaceHolderState.Idle)) } },
    )

    /**
     * Each branch is independent and emits its own modifiers, so the order of branches in merge
     * has no effect on which action is handled first.
     */
    override fun Flow<Pair<PickerAction, ShoppingListPickerViewState>>.processedIntents(): Flow<StateModifier<ShoppingListPickerViewState>> {
        // The CancelClicked branch takes its args from the latest ViewInitialized through
        // withLatestFrom, so the reload uses the picker's own args rather than anything carried by
        // the cancel action.
        return merge(
            // A reload after a failed load loads the lists again for the args the picker opened with.
            merge(
                PickerArgsFlow(intents<PickerAction.ViewInitialized>()),
                filter { it.first is PickerAction.CancelClicked }
                    .withLatestFrom(PickerArgsFlow(intents<PickerAction.ViewInitialized>())) { _, args -> args },
            ).processWith(loadListsUseCase),
            intents<PickerAction.ListClicked>().map { (intent, _) ->
                stateModifier {
                    // Items match by id, and the click's isChecked value is written as given
                    // rather than toggled; if the lists hold no data (loading or error), the state
                    // is left unchanged.
                    copy(
                        shoppingLists = shoppingLists.data?.map { item ->
                            if (item.shoppingList.id == intent.list.id) item.copy(checked = intent.isChecked) else item
                        }?.let { DataState.Success(it) } ?: shoppingLists
                    )
                }
            },
            SaveTitleStateFlow(this@ShoppingListPickerViewModel, TitleFlow(intents<PickerAction.CreateListTitleChanged>())),
            SaveToListsDataFlow(intents<PickerAction.SaveClicked>()).processWith(saveUseCase),
            // A new list is offered checked under an id below 1; saving makes it on the server.
            PickerItemNameFlow(intents<PickerAction.NewListCreateClicked>()).map { name ->
                stateModifier {
                    // With lists still loading or failed, orEmpty makes the new list the only
                    // item, and the state becomes Success.
                    val items = shoppingLists.data.orEmpty()
                    // Ids count down from -1 by the number of items already at or below 0: the
                    // first new list gets -1, the second -2, and so on, so temporary ids never
                    // collide with each other.
                    val list = ShoppingList(-1L - items.count { it.shoppingList.id <= 0 }, name, 0, 0, null, null, null, true, null)
                    // The title field is cleared so the next new list starts from an empty input.
                    copy(shoppingLists = DataState.Success(items + ShoppingListPickerItem(list, checked = true, enabled = true)), newListTitle = "")
                }
            },
            // The confirmation's success animation has ended: the picker closes.
            intents<PickerAction.NewListClicked>().map { stateModifier { copy(navCommand = BackCommand()) } },
        )
    }

    private class ResetStateModifier : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {
        override fun invoke(state: ShoppingListPickerViewState) = state.copy()
    }

    private class ShoppingListSelectionModifier(
        private val list: ShoppingList
    ) : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {
        override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState {
            // Only the item whose id equals the given list's id is set to checked; others are
            // returned unchanged, and a state without data keeps its current shoppingLists.
            return state.copy(
                shoppingLists =
                state.shoppingLists.data?.map { item ->
                    item.takeUnless { it.shoppingList.id != list.id }?.copy(checked = true) ?: item
                }?.let { DataState.Success(it) } ?: state.shoppingLists
            )
        }
    }

    private class PickerItemsModifier(
        private val items: List<ShoppingListPickerItem>
    ) : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {
        override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState {
            // Replaces any earlier Loading, Error or Success value with the freshly loaded items,
            // which also drops lists created locally before the load finished.
            return state.copy(shoppingLists = DataState.Success(items))
        }
    }

    private class DescriptionModifier(
        private val error: ErrorData
    ) : (ShoppingListPickerViewState) -> ShoppingListPickerViewState {
        override fun invoke(state: ShoppingListPickerViewState): ShoppingListPickerViewState {
            // Only the toast changes; the rest of the state, including the confirmation, is kept
            // as passed in.
            return state.copy(toastMsg = Event(error.description))
        }
    }

    /**
     * Strips the state half of each pair so collectors see just the ListClicked action.
     */
    private class ListClickedFlow(private val flow: Flow<Pair<PickerAction.ListClicked, *>>) :
        Flow<PickerAction.ListClicked> {
        override suspend fun collect(collector: FlowCollector<PickerAction.ListClicked>) {
            flow.collect(object : FlowCollector<Pair<PickerAction.ListClicked, *>> {
                override suspend fun emit(value: Pair<PickerAction.ListClicked, *>) {
                    collector.emit(value.first)
                }
            })
        }
    }

    private class PickerItemNameFlow(private val flow: Flow<Pair<PickerAction.NewListCreateClicked, *>>) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(object : FlowCollector<Pair<PickerAction.NewListCreateClicked, *>> {
                override suspend fun emit(value: Pair<PickerAction.NewListCreateClicked, *>) {
                    // The new list's name comes from the action itself, not from newListTitle in
                    // the state.
                    collector.emit(value.first.name)
                }
            })
        }
    }

    private class TitleFlow(private val flow: Flow<Pair<PickerAction.CreateListTitleChanged, *>>) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(object : FlowCollector<Pair<PickerAction.CreateListTitleChanged, *>> {
                override suspend fun emit(value: Pair<PickerAction.CreateListTitleChanged, *>) {
                    collector.emit(value.first.title)
                }
            })
        }
    }

    /**
     * Builds the save request from the state paired with SaveClicked, so the selection is the one
     * shown when the button was pressed.
     */
    private class SaveToListsDataFlow(
        private val flow: Flow<Pair<PickerAction.SaveClicked, ShoppingListPickerViewState>>
    ) : Flow<SaveToListsData> {
        override suspend fun collect(collector: FlowCollector<SaveToListsData>) {
            flow.collect(object : FlowCollector<Pair<PickerAction.SaveClicked, ShoppingListPickerViewState>> {
                override suspend fun emit(value: Pair<PickerAction.SaveClicked, ShoppingListPickerViewState>) {
                    val (intent, state) = value
                    // The args are those carried by SaveClicked, not the ViewInitialized ones.
                    // Example: A checked and enabled, B checked but disabled, C unchecked gives a
                    // save of A only; a new local list counts, since it is created checked and
                    // enabled.
                    collector.emit(
                        SaveToListsData(
                            intent.pickerArgs,
                            // Only lists that are both checked and enabled are saved
                            (state.shoppingLists.data ?: emptyList())
                                .filter { it.checked && it.enabled }
                                .map { it.shoppingList }
                        )
                    )
                }
            })
        }
    }

    /**
     * Keeps a reference to the view model so its stateModifier builder can wrap each title change.
     */
    private class SaveTitleStateFlow(
        private val viewModel: ShoppingListPickerViewModel,
        private val flow: Flow<String>
    ) : Flow<StateModifier<ShoppingListPickerViewState>> {
        override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListPickerViewState>>) {
            flow.collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    // Every keystroke emits a modifier that overwrites newListTitle with the full
                    // current text.
                    collector.emit(viewModel.stateModifier { copy(newListTitle = value) })
                }
            })
        }
    }

    /**
     * Emits the args of every ViewInitialized action, so a repeated ViewInitialized emits again.
     */
    private class PickerArgsFlow(private val flow: Flow<Pair<PickerAction.ViewInitialized, *>>) : Flow<PickerArgs> {
        /**
         * The state half of each pair is ignored; only the args travel on.
         */
        override suspend fun collect(collector: FlowCollector<PickerArgs>) {
            flow.collect(object : FlowCollector<Pair<PickerAction.ViewInitialized, *>> {
                override suspend fun emit(value: Pair<PickerAction.ViewInitialized, *>) {
                    collector.emit(value.first.pickerArgs)
                }
            })
        }
    }
}
