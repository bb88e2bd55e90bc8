/*
 * Serves both locker interfaces: the Android intent path and the checkout command path each lead
 * to the dummy home screen, and the locker URI is ignored in both.
 */
package navigation.dummy

import android.content.Context
import android.content.Intent
import cz.pridador.base.navigation.router.DummyRouter
import cz.pridador.base.utils.navigation.command.NavCommand
import locker.LockerNavigation
import navigation.checkout.CheckoutLockerNavigation

class DummyLockerNavigation : CheckoutLockerNavigation, LockerNavigation, DummyRouter {
    override fun getIntent(context: Context, lockerUri: String): Intent = getStartHomeDummyActivityIntent(context)

    override fun checkoutLocker(lockerUri: String): NavCommand = dummyHome()
}
