/*
 * Combines a cancel result and an init result into picker arguments, taken from the
 * ViewInitialized action's pickerArgs.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.catalog.shoppinglist.model.data.PickerArgs

class PickerArgsExtractor {

    suspend operator fun invoke(
        resultCancel: Pair<PickerAction.CancelClicked, ShoppingListPickerViewState>,
        resultInit: Pair<PickerAction.ViewInitialized, ShoppingListPickerViewState>,
    ): PickerArgs = resultInit.first.pickerArgs
}
