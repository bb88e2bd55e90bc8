/*
 * Holds the shopping-list screen's whole state as one immutable data class, so each update is a
 * copy with changed fields. Besides the navigation and progress-dialog fields required by its
 * interfaces, it carries tab and list data wrapped in DataResult, new-list editing flags, and a
 * set of products.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListTab

/**
 * Every field has a default, so the state starts with tabs and lists loading, no selected tab, and
 * an empty current list.
 */
data class ShoppingListViewState(

    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val progressDialogVisible: Boolean = false,

    val errorMsg: Event<StringResource> = Event(),
    val tabs: DataResult<List<ShoppingListTab>> = DataResult.Loading.IdleValue,
    val selectedTabId: Long? = null,

    val shoppingLists: DataResult<List<ShoppingList>> = DataResult.Loading.IdleValue,
    val currentShoppingList: DataResult<ShoppingList> = DataResult.Empty,

    val refreshVisible: Event<Boolean> = Event(false),
    val newListVisible: Boolean = false,
    val newListTitle: String = "",
    val changingTitle: Boolean = false,
    val itemsInProgress: Set<ShoppingListProduct> = emptySet()
) : State, NavigationViewState, DialogState {

    /**
     * An empty companion object still gives extension functions a receiver to attach to.
     */
    companion object {}
}
