package cz.pridador.base.paymentcard

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.paymentcard.activity.IdentifyShopperDialogActivity
import cz.pridador.base.paymentcard.activity.NewPaymentCardActivity
import cz.pridador.base.paymentcard.fragment.NewPaymentCardFragment
import cz.pridador.base.paymentcard.fragment.NfcCardReaderFragment
import cz.pridador.base.paymentcard.fragment.RenamePaymentCardDialogFragment
import cz.pridador.base.paymentcard.util.NfcCard
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2Authenticator
import cz.pridador.media.util.AlzaMediaApplication
import nfc.NfcReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.allViews
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.selectTab
import start.showAccountRow
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/** Managing the saved payment cards against the server stand-in, in the cards screen as the account menu's item opens it. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentCardsJobTest {

    private val server = StandInServer.start()
    private val app get() = RuntimeEnvironment.getApplication() as AlzaMediaApplication

    @After
    fun stop() = server.stop()

    /** Taps the card row that shows [name], as the options of a card are opened. */
    private fun openCard(screen: android.app.Activity, name: String) {
        val text = allViews(screen.window.decorView).first { it is android.widget.TextView && it.text == name }
        generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        runFor(20)
    }

    /**
     * The account tab's payment cards row opens the cards screen, which lists the saved card; it is renamed and removed.
     * Then the add row opens the new-card form: on a device with NFC switched on it first offers to read the card by
     * NFC (the reader takes the form's place; the card the test holds to the device fills in the number and expiry
     * date, and the security code is typed); the number, expiry date and security code go out encrypted with the form's
     * public key (Adyen's client-side encryption), the stand-in saves the card, and the cards list opened again lists
     * it. A card needing 3-D Secure is saved only through its identification and challenge, which end in an error on a
     * device whose 3DS2 SDK is not set up.
     */
    @Test
    fun theAccountsCardsAreListedRenamedRemovedAndAdded() {
        // A device with NFC: its NFC service (made when the test's app was, on a device with none) has an adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        shadowOf(app).setSystemService(android.content.Context.NFC_SERVICE,
            android.nfc.NfcManager::class.java.getConstructor(android.content.Context::class.java).newInstance(app))
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val stack = ActivityStack(startFromLauncher(server))
        val tabs = passFirstRun(stack)
        signIn(server, app)
        selectTab(tabs, "Account")
        showAccountRow(tabs, "Payment cards")
        clickText(tabs, "Payment cards")
        val screen = stack.follow()
        waitFor(state = { screenTexts(screen) }) { "Everyday Visa" in screenTexts(screen) }

        openCard(screen, "Everyday Visa")
        clickText(screen, app.getString(R.string.payment_card_rename))
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        allViews(rename.window!!.decorView).filterIsInstance<EditText>().single().setText("Travel card")
        // Save sends the name its view model's state holds: clicked once the typed name is there.
        waitFor { allFragments(screen).filterIsInstance<RenamePaymentCardDialogFragment>().single().viewModel.state.value.cardName == "Travel card" }
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(state = { server.paymentCardNames() }) { server.paymentCardNames() == listOf("Travel card") && screenTexts(screen).contains("Travel card") }

        openCard(screen, "Travel card")
        clickText(screen, app.getString(R.string.payment_card_remove))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(state = { server.paymentCardNames() }) { server.paymentCardNames().isEmpty() && !screenTexts(screen).contains("Travel card") }

        clickText(screen, app.getString(R.string.payment_card_add))
        val newCard = stack.follow() as NewPaymentCardActivity
        runFor(10)
        val reader = newCard.supportFragmentManager.findFragmentById(R.id.appContentFL)
        assertTrue("$reader", reader is NfcCardReaderFragment)
        // The card held to the device: the reader reads its number and expiry date and gives the form back with them.
        NfcReader.present(NfcCard("5555555555554444", 3, 2030, null))
        waitFor { newCard.supportFragmentManager.findFragmentById(R.id.appContentFL) !is NfcCardReaderFragment }
        val fields = allViews(newCard.window.decorView).filterIsInstance<FormFieldView>()
        waitFor(state = { fields.map { it.input.text } }) {
            fields[0].input.text.toString().filter(Char::isDigit) == "5555555555554444" && fields[1].input.text.toString() == "03/30"
        }
        fields[2].input.setText("737")
        // The card sent is the one its view model's state holds: the button is clicked once the state holds a valid card.
        waitFor { (newCard.supportFragmentManager.findFragmentById(R.id.appContentFL) as NewPaymentCardFragment).viewModel.state.value.primaryButtonInfo.enabled }
        newCard.findViewById<View>(R.id.primary_btn).performClick()
        waitFor { server.paymentCardNames().isNotEmpty() }
        assertEquals(listOf("Mastercard 4444"), server.paymentCardNames())
        // The server's answer shows its message and opens the cards list again, which lists the new card.
        waitFor { shadowOf(newCard).peekNextStartedActivity() != null }
        val cards = stack.follow()
        waitFor(state = { screenTexts(cards) }) { screenTexts(cards).contains("Mastercard 4444") }

        // A card its bank enrols in 3-D Secure, typed (the reader's close button brings the form back): the server asks
        // for the shopper's identification instead of saving it.
        fun addSecuredCard(): NewPaymentCardActivity {
            clickText(stack.follow(), app.getString(R.string.payment_card_add))
            val secured = stack.follow() as NewPaymentCardActivity
            runFor(10)
            secured.supportFragmentManager.findFragmentById(R.id.appContentFL)!!.requireView().findViewById<View>(R.id.button_close).performClick()
            runFor(10)
            val securedFields = allViews(secured.window.decorView).filterIsInstance<FormFieldView>()
            // Typed a field at a time, as a user does: the form's state checks the security code against the card number it holds.
            val form = { (secured.supportFragmentManager.findFragmentById(R.id.appContentFL) as NewPaymentCardFragment).viewModel.state.value.cardState }
            listOf("4917 6100 0000 0000" to { form().cardNumberValidationState }, "03/30" to { form().expiryDateValidationState }, "737" to { form().securityCodeValidationState })
                .zip(securedFields).forEach { (typed, field) -> field.input.setText(typed.first); waitFor { typed.second() == 1 } }
            secured.findViewById<View>(R.id.primary_btn).performClick()
            waitFor { shadowOf(secured).peekNextStartedActivity() != null }
            assertEquals(IdentifyShopperDialogActivity::class.java.name, shadowOf(secured).peekNextStartedActivity().component?.className)
            return secured
        }
        val toasts = ShadowToast.shownToastCount()
        val secured = addSecuredCard()
        // The identification dialog cannot make the device fingerprint (the 3DS2 SDK is not set up on this device): it
        // shows the error and closes, the form closes with it, and the card is not saved.
        stack.follow()
        assertTrue(ShadowToast.shownToastCount() > toasts)
        assertTrue(secured.isFinishing)
        assertEquals(listOf("Mastercard 4444"), server.paymentCardNames())

        // On a device the test lets authenticate, the dialog sends the device's fingerprint, the bank's challenge runs
        // on it and its result goes back; the server saves the card and the cards list opens with it.
        Card3DS2Authenticator.allow(app)
        addSecuredCard()
        waitFor(30, state = { "${server.paymentCardNames()} ${ShadowToast.getTextOfLatestToast()}" }) { "Visa 0000" in screenTexts(stack.follow()) }
        assertEquals(setOf("Mastercard 4444", "Visa 0000"), server.paymentCardNames().toSet())
        assertEquals("The card was saved", ShadowToast.getTextOfLatestToast())
    }
}
