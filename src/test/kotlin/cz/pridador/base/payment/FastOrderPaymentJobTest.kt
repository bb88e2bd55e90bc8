package cz.pridador.base.payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.auth.activity.AuthActivity
import cz.pridador.base.bottombar.activity.BottomBarActivity
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.dialog.fragment.PickSelectableItemFragment
import cz.pridador.base.dialog.model.WrapperSelectableItem
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.payment.activity.fastorder.FastOrderActivity
import cz.pridador.base.payment.activity.fastorder.OrderConfirmationPopupActivity
import cz.pridador.base.payment.activity.fastorder.PaymentGatewayWebActivity
import cz.pridador.base.payment.activity.paymentcard.RecurringPaymentProxyActivity
import cz.pridador.base.payment.activity.securitycode.SecurityCodeComplementActivity
import cz.pridador.base.payment.fragment.fastorder.ActivityResultFlow
import cz.pridador.base.payment.fragment.fastorder.FastOrderFragment
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewState
import cz.pridador.base.payment.viewmodel.fastorder.PassThroughFlow
import cz.pridador.catalog.detail.reveal
import cz.pridador.media.R
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.ActivityStack
import start.AppStartRunner
import start.allViews
import start.clickText
import start.passFirstRun
import start.payAtGateway
import start.runFor
import start.screenTexts
import start.signIn
import start.startFastOrder
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Buying by fast order from the app's start:
 * a product's Buy button in the home tab opens the fast order, which shows the order's price, delivery and payments
 * and whose order opens the order's payment gateway; once the order is paid there, the gateway returns to the shop's
 * result address, the fast order takes the gateway's result and the order confirmation pops up, closing by itself.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FastOrderPaymentJobTest {

    @Test
    fun aPaidGatewayReturnsToTheFastOrderWhichShowsTheConfirmation() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val order = buyFromHome(server, app)
            val button = order.findViewById<View>(R.id.action_btn)!!
            // The order's rows: its price, the stand-in's one delivery and its two payments (the card payment in a row of its own).
            waitFor(state = { screenTexts(order) }) { screenTexts(order).containsAll(listOf("199.00 K\u010d", "Electronic delivery", "Card", "Bank transfer")) }
            button.performClick()
            waitFor { shadowOf(order).peekNextStartedActivity() != null }
            val gateway = app.follow()
            assertEquals(PaymentGatewayWebActivity::class.java, gateway.javaClass)

            // The gateway page of the unpaid order; the user pays there and its page returns to the shop.
            payAtGateway(server, gateway)
            waitFor { gateway.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(gateway).resultCode)

            shadowOf(order).receiveResult(gateway.intent, shadowOf(gateway).resultCode, shadowOf(gateway).resultIntent)
            runFor(5)
            assertEquals(order.getString(resources.StringIds.payment_successful), ShadowToast.getTextOfLatestToast())
            assertTrue(order.isFinishing)
            val started = shadowOf(order).nextStartedActivity
            assertEquals(OrderConfirmationPopupActivity::class.java.name, started.component?.className)
            val popup = Robolectric.buildActivity(OrderConfirmationPopupActivity::class.java, started).setup().get()
            assertFalse(popup.isFinishing)
            runFor(50)
            assertTrue(popup.isFinishing)
        } finally {
            server.stop()
        }
    }

    /** Hands the finished child's result back to the activity that started it. */
    private fun handBack(starter: Activity, child: Activity) =
        shadowOf(starter).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)

    /** Signs in and taps the Buy button of the product's own row in the home tab's E-books section (the other two are in the library); returns the fast order. */
    private fun buyFromHome(server: StandInServer, app: ActivityStack): Activity {
        val tabs = passFirstRun(app) as FragmentActivity
        signIn(server)
        startFastOrder(tabs)
        val order = app.follow()
        assertEquals(FastOrderActivity::class.java, order.javaClass)
        waitFor { order.findViewById<View>(R.id.action_btn)!!.isEnabled }
        return order
    }

    /**
     * The bank transfer needs an address: the account's shows, and its row opens the picker of the account's addresses,
     * whose other one picked shows in its place.
     * Paying by a saved card asks for the biometric check first (on a device with biometrics): the card picked in the
     * card payment's row and the order confirmed open the check; the check cancelled makes no order, and the check
     * passed on the next confirm makes the order, once. The card needs its security code: the order goes on to the
     * security-code dialog, which shows the card and its pay button; the button waits for a valid code, which goes out
     * encrypted with the form's public key (Adyen's client-side encryption) to pay the order: refused while the order is
     * unpaid, the dialog stays with the server's message; once the test pays the order, the code sent again is accepted,
     * the dialog closes and the server's answer runs: its message shows and the cards list opens. The code given, the
     * next order with the card goes to the recurring payment, without the code; its charge goes through once the test
     * pays it, and the fast order shows the payment's success and the order confirmation.
     */
    @Test
    fun aCancelledBiometricCheckMakesNoCardOrderAndAPassedOneMakesIt() {
        val server = StandInServer.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
            // Night Letters, whose order puts no content into the library, so the card can pay for it twice. No list of the
            // home tab shows it (its category is for adults): the test starts its fast order as the app's buy command does.
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            signIn(server)
            tabs.startActivityForResult(Intent(tabs, FastOrderActivity::class.java)
                .putExtra("SlideDialogAction", SlideDialogAction.Open(FastOrderFragment.FastOrderRouter("5006", 1, null))), 2454)
            val order = app.follow()
            assertEquals(FastOrderActivity::class.java, order.javaClass)
            waitFor { order.findViewById<View>(R.id.action_btn)!!.isEnabled }
            clickText(order, "Bank transfer")
            waitFor(state = { screenTexts(order) }) { reveal(order) { "Test Street 1, Prague 11000" in screenTexts(order) } }
            clickText(order, "Test Street 1, Prague 11000")
            waitFor { ShadowDialog.getLatestDialog()?.window?.let { screenTexts(it).containsAll(listOf("Choose address", "Test Street 1, Prague 11000", "Garden Lane 5, Brno 60200")) } == true }
            clickText(order, "Garden Lane 5, Brno 60200")
            waitFor(state = { screenTexts(order) }) { reveal(order) { "Garden Lane 5, Brno 60200" in screenTexts(order) } }
            assertFalse("Test Street 1, Prague 11000" in screenTexts(order))
            waitFor(state = { screenTexts(order) }) { "Payment card not selected" in screenTexts(order) }
            clickText(order, "Payment card not selected")
            waitFor { ShadowDialog.getLatestDialog()?.window?.let { "Everyday Visa" in screenTexts(it) } == true }
            clickText(order, "Everyday Visa")
            waitFor(state = { screenTexts(order) }) { "Everyday Visa" in screenTexts(order) }
            // The order confirmed opens the check, whose information (shown each time while its box is unticked) is accepted.
            // Its dialog is the one shown after the confirm; its button is clicked once its texts show: the dialog's view
            // model drops a click that comes before the information is in its state (worked out on its own threads).
            fun confirmToTheCheck(): Activity {
                val before = ShadowDialog.getLatestDialog()
                order.findViewById<View>(R.id.action_btn)!!.performClick()
                waitFor { shadowOf(order).peekNextStartedActivity() != null }
                val started = shadowOf(order).nextStartedActivity
                assertEquals(AuthActivity::class.java.name, started.component?.className)
                val auth = Robolectric.buildActivity(AuthActivity::class.java, started).setup().get()
                fun info() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing }
                waitFor(30) { info()?.findViewById<TextView>(R.id.title_tv)?.text?.isNotEmpty() == true }
                info()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                waitFor(30) { ShadowBiometricPrompt.getCurrentPrompt() != null }
                return auth
            }

            val cancelled = confirmToTheCheck()
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
            waitFor { cancelled.isFinishing }
            handBack(order, cancelled)
            runFor(5)
            assertFalse(order.isFinishing)
            assertEquals(emptyList<String>(), server.orderNumbers())

            val passed = confirmToTheCheck()
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            waitFor { passed.isFinishing }
            handBack(order, passed)
            waitFor(state = { server.orderNumbers() }) { shadowOf(order).peekNextStartedActivity() != null }
            assertEquals(1, server.orderNumbers().size)

            // The saved card needs its security code (the server's adyenComplementedPayment action).
            val started = shadowOf(order).nextStartedActivity
            assertEquals(SecurityCodeComplementActivity::class.java.name, started.component?.className)
            val complement = Robolectric.buildActivity(SecurityCodeComplementActivity::class.java, started).setup().get()
            runFor(10)
            val fragments = complement.supportFragmentManager
            val dialog = (fragments.findFragmentByTag("SecurityCodeComplementDialogFragment") as DialogFragment).dialog!!.window!!.decorView
            // The dialog's views show its view model's state, each through the IO dispatcher.
            val cardNumber = dialog.findViewById<FormFieldView>(R.id.card_number_field).input
            val pay = dialog.findViewById<android.widget.Button>(R.id.action_btn)
            waitFor(state = { "${cardNumber.text} ${pay.text} ${pay.isEnabled}" }) { cardNumber.text.toString() == "411111******1111" && pay.text.toString() == "Pay" && !pay.isEnabled }
            dialog.findViewById<FormFieldView>(R.id.security_code_field).input.setText("737")
            // The code pays the order its form names: refused while that order is unpaid (the dialog stays), accepted once the test has paid it.
            val first = server.orderNumbers().single()
            waitFor { pay.isEnabled }
            pay.performClick()
            waitFor(state = { "${server.receivedSecurityCodes()} ${ShadowToast.getTextOfLatestToast()}" }) { ShadowToast.getTextOfLatestToast() == "The card payment of order $first did not go through" }
            assertEquals(listOf("737"), server.receivedSecurityCodes())
            assertFalse(server.isOrderPaid(first))
            assertTrue(fragments.findFragmentByTag("SecurityCodeComplementDialogFragment") != null)
            server.setOrderPaid(first)
            waitFor { pay.isEnabled }
            pay.performClick()
            waitFor(state = { "${server.receivedSecurityCodes()} ${ShadowToast.getTextOfLatestToast()}" }) { fragments.findFragmentByTag("SecurityCodeComplementDialogFragment") == null }
            assertEquals("The payment was accepted", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("737", "737"), server.receivedSecurityCodes())
            assertEquals(BottomBarActivity::class.java.name, shadowOf(complement).nextStartedActivity?.component?.className)

            // Its code given, the card pays the next order by the recurring payment (the server's adyenRecurringPayment
            // action): its screen sends the order's form, whose charge the test lets through, and the fast order shows the success.
            val again = confirmToTheCheck()
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            waitFor { again.isFinishing }
            handBack(order, again)
            waitFor(state = { server.orderNumbers() }) { shadowOf(order).peekNextStartedActivity() != null }
            val number = server.orderNumbers().last()
            assertFalse(server.isOrderPaid(number))
            server.setOrderPaid(number)
            val paying = shadowOf(order).nextStartedActivity
            assertEquals(RecurringPaymentProxyActivity::class.java.name, paying.component?.className)
            val recurring = Robolectric.buildActivity(RecurringPaymentProxyActivity::class.java, paying).setup().get()
            waitFor(state = { "${ShadowToast.getTextOfLatestToast()}" }) { recurring.isFinishing }
            handBack(order, recurring)
            runFor(5)
            assertEquals(order.getString(resources.StringIds.payment_successful), ShadowToast.getTextOfLatestToast())
            assertEquals(OrderConfirmationPopupActivity::class.java.name, shadowOf(order).nextStartedActivity?.component?.className)
        } finally {
            server.stop()
        }
    }

    /** The address picker lists the items of the list it is given, a fixed-size list as well. */
    @Test
    fun thePickerShowsTheItemsOfAFixedSizeList() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server))) as FragmentActivity
            fun address(id: String, name: String) = WrapperSelectableItem(FastOrderAddress::class.java, id, name, null, null, 0, false)
            PickSelectableItemFragment.newInstance(listOf(address("1", "Test Street 1, Prague 11000"), address("2", "Garden Lane 5, Brno 60200")), "Choose address")
                .show(tabs.supportFragmentManager, "PickSelectableItemFragment")
            val texts = listOf("Choose address", "Test Street 1, Prague 11000", "Garden Lane 5, Brno 60200")
            waitFor(state = { screenTexts(ShadowDialog.getLatestDialog().window!!) }) { screenTexts(ShadowDialog.getLatestDialog().window!!).containsAll(texts) }
        } finally {
            server.stop()
        }
    }

    /** The payment flow's result (request 1875) goes on to the fast order's view model as the payment's outcome. */
    @Test
    fun thePaymentFlowsResultReachesTheFastOrder() {
        val results = runBlocking {
            ActivityResultFlow(flowOf(FragmentEventDelegate.Event.OnActivityResult(1875, Activity.RESULT_OK, null))).toList()
        }
        assertEquals(listOf(FastOrderAction.OnPaymentFlowFinished(true)), results)
    }

    /** The address-click filter over the view model's (intent, state) pairs passes on the clicked address's pair alone. */
    @Test
    fun theAddressClickFilterPassesOnTheClickedAddress() {
        val state = FastOrderViewState()
        val clicked = FastOrderAction.OnAddressClicked(FastOrderAddress("1", "Jan Novak", "Test Street 1, Prague 11000")) to state
        val passed = runBlocking { PassThroughFlow(flowOf(FastOrderAction.OnCloseClicked to state, clicked)).toList() }
        assertEquals(listOf(clicked), passed)
    }
}
