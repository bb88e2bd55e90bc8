/*
 * Shows the add-by-type dialog for one product as a DialogFragment on the activity's support
 * fragment manager.
 */
package cz.pridador.catalog.shoppinglist.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListAddByTypeDialogFragment
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs

class AddByTypeCommand(private val pickerArgs: PickerArgs.AddByType): NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The string is the fragment tag, which lets the shown dialog be found later by
        // findFragmentByTag.
        return ShoppingListAddByTypeDialogFragment
            .newInstance(pickerArgs)
            .show(target.supportFragmentManager, "ShoppingListSpecificAddDialogFragment")
    }
}
