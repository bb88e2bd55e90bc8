package navigation.cart

import cz.pridador.base.utils.navigation.command.FromWidgetNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the cart, from the app or from the home-screen widget.
 */
interface CartNavigation {

    fun cart(): NavCommand

    fun widgetCart(): FromWidgetNavCommand
}
