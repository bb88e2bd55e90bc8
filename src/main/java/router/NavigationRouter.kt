/*
 * Turns category-filter and debug navigation requests into navigation commands. Each call builds a
 * new command object and the router keeps no state.
 */
package router

import catalog.CategoryFilterNavigation
import cz.pridador.base.debug.navigation.command.DebugCommand
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.availability.navigation.command.OpenFormCommand
import cz.pridador.catalog.availability.navigation.command.OpenFormForResultCommand
import debug.DebugNavigationRouter
import javax.inject.Inject

/**
 * The app's router for the category filters and the debug screens.
 */
class NavigationRouter @Inject constructor() : CategoryFilterNavigation, DebugNavigationRouter {

    override fun categoryAvailabilityFilter(form: Form): NavCommand = OpenFormCommand(form)

    /**
     * Unlike the plain filter above, which takes only form, this builds the for-result command,
     * which also carries formNearest and requestCode.
     */
    override fun categoryVoucherAvailabilityFilter(form: Form, formNearest: Form, requestCode: Int): NavCommand =
        OpenFormForResultCommand(form, formNearest, requestCode)

    override fun debug(): NavCommand = DebugCommand()
}
