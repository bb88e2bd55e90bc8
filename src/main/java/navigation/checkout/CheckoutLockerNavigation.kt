package navigation.checkout

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the checkout of a parcel locker given by its uri.
 */
interface CheckoutLockerNavigation {
    fun checkoutLocker(lockerUri: String): NavCommand
}
