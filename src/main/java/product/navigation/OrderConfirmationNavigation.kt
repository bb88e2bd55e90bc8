/*
 * Declares how to build the navigation command for an order confirmation.
 */
package product.navigation

import cz.pridador.base.utils.navigation.command.NavCommand

interface OrderConfirmationNavigation {
    fun confirmation(orderItemId: Int, shouldShowCrossSell: Boolean): NavCommand
}
