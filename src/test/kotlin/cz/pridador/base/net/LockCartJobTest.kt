package cz.pridador.base.net

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.net.activity.LockCartActivity
import cz.pridador.base.payment.activity.fastorder.FastOrderActivity
import cz.pridador.base.payment.activity.fastorder.PaymentGatewayWebActivity
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.runFor
import start.signIn
import start.startFastOrder
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 29, the locked cart: the server answers the signed-in user's fast order with the cart-lock code; the app's
 * lock interceptor shows its dialog with the server's message, the user unlocks the cart there, the call is sent
 * again, and the fast order loads and its order goes on to the payment gateway.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockCartJobTest {

    @Test
    fun aLockedCartIsUnlockedFromItsDialogAndTheOrderGoesOn() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app) as FragmentActivity
            signIn(server)
            server.lockCart()
            // A product's Buy button on home.
            startFastOrder(tabs)
            // The fast order asks the server for its order's info, which the locked cart refuses: the lock dialog shows.
            val lock = app.follow() as FragmentActivity
            assertEquals(LockCartActivity::class.java, lock.javaClass)
            val dialog = (lock.supportFragmentManager.findFragmentByTag("lockCartFragment") as DialogFragment).dialog as AlertDialog
            assertEquals("Your cart is locked while another order is being finished.",
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            val unlock = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(lock.getString(R.string.unlock_button), unlock.text.toString())
            unlock.performClick()

            // The cart unlocked, the fast order loads and its order goes on to the payment gateway.
            waitFor { lock.isFinishing }
            val order = app.follow()
            assertEquals(FastOrderActivity::class.java, order.javaClass)
            assertFalse(server.isCartLocked())
            val button = order.findViewById<View>(R.id.action_btn)!!
            waitFor { button.isEnabled }
            button.performClick()
            waitFor { shadowOf(order).peekNextStartedActivity() != null }
            assertEquals(PaymentGatewayWebActivity::class.java.name, shadowOf(order).nextStartedActivity.component?.className)
            runFor(10)
        } finally {
            server.stop()
        }
    }
}
