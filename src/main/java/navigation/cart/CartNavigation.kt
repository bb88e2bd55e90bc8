package navigation.cart

import cz.pridador.base.utils.navigation.command.FromWidgetNavCommand
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Navigation to the cart content, from the app and from the home-screen widget.
 */
interface CartNavigation {
    fun cart(): NavCommand

    fun widgetCart(): FromWidgetNavCommand
}
