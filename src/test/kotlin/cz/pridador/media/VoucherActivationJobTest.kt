package cz.pridador.media

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cz.pridador.base.navigation.model.MenuDrawerItems
import cz.pridador.media.common.activity.activation.ProductVoucherActivationActivity
import cz.pridador.media.util.AlzaMediaApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppStartRunner
import start.prepareDevice
import start.runFor
import start.signIn
import stubs.server.StandInServer

/** Activating a voucher code against the server stand-in, in the activation screen as the product voucher menu item opens it. */
@RunWith(AppStartRunner::class)
class VoucherActivationJobTest {

    private val server = StandInServer.start()
    private val app get() = RuntimeEnvironment.getApplication() as AlzaMediaApplication

    @After
    fun stop() = server.stop()

    @Test
    fun anUnknownCodeKeepsTheDialogOpenAndAKnownOneActivatesItsProduct() {
        prepareDevice(server, app)
        signIn(server, app)
        val intent = Intent(app, ProductVoucherActivationActivity::class.java)
            .putExtra(MenuDrawerItems.SELECTED_MENU_ITEM, MenuDrawerItems.PRODUCT_VOUCHER)
        val screen = Robolectric.buildActivity(ProductVoucherActivationActivity::class.java, intent).setup().get()
        runFor(2)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun activate(code: String) {
            dialog.findViewById<EditText>(R.id.voucher_code)!!.setText(code)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            runFor(30)
        }

        activate("NO-SUCH-CODE")
        assertTrue(dialog.isShowing)
        assertFalse(server.ownsProduct(5002))

        activate("standin-stars")
        assertTrue(server.ownsProduct(5002))
        assertEquals(app.getString(R.string.activation_succeeded), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
