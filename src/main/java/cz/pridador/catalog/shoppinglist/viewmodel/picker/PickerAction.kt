/*
 * Defines the closed set of user intents a shopping-list picker screen dispatches as MviIntent.
 * Each intent carries only the data it needs, such as the picker arguments, a clicked list with
 * its checked flag, or a typed name or title.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs

sealed class PickerAction : MviIntent {
    /**
     * toString is overridden so that logs show an "On"-prefixed event name instead of the default
     * data-class text. Most data classes here repeat this.
     */
    data class ViewInitialized(val pickerArgs: PickerArgs) : PickerAction() {
        override fun toString(): String = "OnViewInitialized(pickerArgs=$pickerArgs)"
    }

    /**
     * Intents without payload are singleton objects, so one instance serves every dispatch.
     */
    object CancelClicked : PickerAction()
    data class ListClicked(val list: ShoppingList, val isChecked: Boolean) : PickerAction() {
        override fun toString(): String = "OnListClicked(list=$list, isChecked=$isChecked)"
    }

    data class NewListCreateClicked(val name: String) : PickerAction() {
        override fun toString(): String = "OnNewListCreateClicked(name=$name)"
    }

    data class CreateListTitleChanged(val title: String) : PickerAction() {
        override fun toString(): String = "OnCreateListTitleChanges(title=$title)"
    }

    data class SaveClicked(val pickerArgs: PickerArgs) : PickerAction() {
        override fun toString(): String = "OnSaveClicked(pickerArgs=$pickerArgs)"
    }

    object NewListClicked : PickerAction()
    object BackPressed : PickerAction()
}
