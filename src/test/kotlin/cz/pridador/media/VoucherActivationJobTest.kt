/*
 * Starts the app from the launcher against a local server, signs in and opens the voucher
 * activation screen from the Account tab. It enters a code in the screen's dialog twice: once
 * before the server has issued it, and once after.
 */
package cz.pridador.media

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cz.pridador.media.common.activity.activation.ProductVoucherActivationActivity
import cz.pridador.media.util.AlzaMediaApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.runFor
import start.selectTab
import start.showAccountRow
import start.signIn
import start.startFromLauncher
import stubs.server.StandInServer

/** Activating a voucher code that the test issues on the server stand-in, in the activation screen as the account tab's voucher row opens it. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoucherActivationJobTest {

    private val server = StandInServer.start()
    /**
     * A getter, so it reads the running application each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AlzaMediaApplication

    @After
    fun stop() = server.stop()

    @Test
    fun aCodeNotYetIssuedKeepsTheDialogOpenAndAnIssuedOneActivatesItsProduct() {
        val stack = ActivityStack(startFromLauncher(server))
        val tabs = passFirstRun(stack)
        signIn(server, app)
        selectTab(tabs, "Account")
        showAccountRow(tabs, "Voucher activation title")
        clickText(tabs, "Voucher activation title")
        val screen = stack.follow()
        assertTrue(screen is ProductVoucherActivationActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Types the code, presses the positive button and lets the app run for a while before the
        // asserts.
        fun activate(code: String) {
            dialog.findViewById<EditText>(R.id.voucher_code)!!.setText(code)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            runFor(30)
        }

        activate("standin-stars")
        // An unknown code leaves the dialog open and grants nothing.
        assertTrue(dialog.isShowing)
        assertFalse(server.ownsProduct(5002))

        server.issueVoucher("STANDIN-STARS", 5002)
        // The lower-case entry has to match the upper-case code the server issued, so the test
        // relies on case not mattering along the way. Success grants product 5002, shows the
        // success toast and finishes the screen.
        activate("standin-stars")
        assertTrue(server.ownsProduct(5002))
        assertEquals(app.getString(R.string.activation_succeeded), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
