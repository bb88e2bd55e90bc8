/*
 * Immutable state of the shopping list picker screen: the loaded lists, the confirmation
 * placeholder, the typed title for a new list, a pending navigation command and a toast message
 * event.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.mvi.DataState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListPickerItem

/**
 * Every property has a default, so a no-argument instance gives the starting state: empty lists,
 * idle confirmation, blank title, a do-nothing navigation command and an empty event.
 */
data class ShoppingListPickerViewState(
    val shoppingLists: DataState<List<ShoppingListPickerItem>> = DataState.Empty(),
    val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
    val newListTitle: String = "",
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val toastMsg: Event<StringResource> = Event(),
): State, NavigationViewState
