/*
 * Holds the add-by-type screen state: a toast message wrapped in Event, empty by default, and a
 * dismiss flag that starts false.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.addbytype

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.resource.StringResource

data class ShoppingListAddByTypeViewState(
    val toastMsg: Event<StringResource> = Event(),
    val shouldDismiss: Boolean = false
) : State
