/*
 * Switches the fragment router to the shopping-lists screen, resetting that screen's stack, and
 * shows the list fragment.
 */
package cz.pridador.catalog.shoppinglist.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment
import app.resourceids.ScreenRegistry

class ShowFormCommand(val form: Form? = null): FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The optional form, null by default, is passed unchanged to the fragment factory.
        fragmentRouter.switchAndReset(target, ScreenRegistry.shoppingLists, ShoppingListFragment.Factory(form))
    }
}
