package cz.pridador.base.payment

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.wallet.Wallet
import cz.pridador.base.payment.activity.GooglePayProxyActivity
import cz.pridador.base.payment.activity.fastorder.FastOrderActivity
import cz.pridador.base.payment.activity.fastorder.PaymentGatewayWebActivity
import cz.pridador.catalog.detail.reveal
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.payAtGateway
import start.screenTexts
import start.signIn
import start.startFastOrder
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Paying with Google Pay from the app's start: on a device with Google Play services the fast order offers Google Pay
 * once the device's Google Pay holds a card; the order paid with it goes on to the Google Pay proxy, which sends the
 * card's payment token, and the server's answer opens the order's gateway, where the order stays unpaid until it is
 * paid; then the fast order shows the payment's success.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GooglePayJobTest {

    /**
     * The host's part: Google Play services and the Play Store installed as on a phone, system apps signed with the
     * certificate that play-services-basement checks them against (its own copy of it).
     */
    private fun installGooglePlayServices(app: Application) {
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val certificate = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(certificates[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                signatures = arrayOf(Signature(certificate))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true; flags = ApplicationInfo.FLAG_SYSTEM }
            })
        }
    }

    @Test
    fun googlePayFromTheFastOrderPaysTheOrderAtItsGateway() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val stack = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(stack)
            signIn(server)
            installGooglePlayServices(app)
            startFastOrder(tabs)
            val order = stack.follow() as FastOrderActivity
            // Google Pay holds no card yet: not ready to pay, so the fast order does not offer it.
            waitFor(state = { screenTexts(order) }) { screenTexts(order).containsAll(listOf("Card", "Bank transfer")) }
            assertFalse("Google Pay" in screenTexts(order))
            // A card put into Google Pay: the options worked out again (another payment picked) offer it.
            Wallet.addCard(app, "standin-google-pay-token")
            clickText(order, "Bank transfer")
            val address = "Test Street 1, Prague 11000"
            waitFor(state = { screenTexts(order) }) { reveal(order) { screenTexts(order).containsAll(listOf("Google Pay", address)) } }
            // Google Pay picked: it needs no address.
            clickText(order, "Google Pay")
            waitFor(state = { screenTexts(order) }) { address !in screenTexts(order) && order.findViewById<View>(R.id.action_btn)!!.isEnabled }
            order.findViewById<View>(R.id.action_btn)!!.performClick()
            waitFor { shadowOf(order).peekNextStartedActivity() != null }
            assertEquals(GooglePayProxyActivity::class.java.name, shadowOf(order).peekNextStartedActivity().component?.className)

            // The proxy pays with the card's token; the server's answer opens the order's gateway, unpaid.
            waitFor(30, state = { "${server.orderNumbers()} ${ShadowToast.getTextOfLatestToast()}" }) { stack.follow() is PaymentGatewayWebActivity }
            val gateway = stack.follow()
            val number = payAtGateway(server, gateway)
            assertEquals(listOf(number), server.orderNumbers())

            // The paid gateway closes, the proxy with it, and the fast order shows the success.
            waitFor { gateway.isFinishing }
            stack.follow()
            assertTrue(order.isFinishing)
            assertEquals(order.getString(resources.StringIds.payment_successful), ShadowToast.getTextOfLatestToast())
            assertTrue(server.isOrderPaid(number))
        } finally {
            server.stop()
        }
    }
}
