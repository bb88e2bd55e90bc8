/*
 * Immutable state for deleting a shopping list. It holds a one-off error message, whether the
 * progress dialog shows, the list being deleted and a dismissal flag, and every field defaults to
 * its idle value.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.delete

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.resource.StringResource

data class DeleteShoppingListViewState(
    val errorMessage: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    val currentShoppingList: ShoppingList? = null,
    val shouldDismiss: Boolean = false,
) : State, DialogState
