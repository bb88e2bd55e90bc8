/*
 * Sealed intents for the add-by-type view model; initialization carries its picker arguments.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.addbytype

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs

sealed class AddByTypeViewAction : MviIntent {
    data class OnViewInitialized(val pickerArgs: PickerArgs.AddByType) : AddByTypeViewAction()
}
