package cz.pridador.catalog.detail

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cz.pridador.catalog.detail.misc.fragment.AlzaNeoFragment
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragment
import cz.pridador.media.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.clickText
import start.passFirstRun
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 6: on the product detail (opened by the app's product link) the price guarantee link shows the server's dialog of
 * it, which its OK button closes; the rent row opens its screen with the product's rent offer; back on the detail, the
 * delayed payment row opens the screen of the part paid now and the rest paid later.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayLaterJobTest {

    @Test
    fun rentAndDelayedPaymentRowsOpenTheirScreens() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5006")))
            val detail = passFirstRun(app)
            signIn(server)
            waitFor { reveal(detail, R.id.price_guarantee_tv) }
            detail.findViewById<View>(R.id.price_guarantee_tv).performClick()
            val guarantee = listOf("Price guarantee", "Find it cheaper within 14 days and we refund the difference.")
            waitFor(state = { ShadowDialog.getLatestDialog()?.window?.let { screenTexts(it) }.orEmpty() }) {
                ShadowDialog.getLatestDialog()?.run { isShowing && screenTexts(window!!).containsAll(guarantee) } == true
            }
            clickText(detail, detail.getString(R.string.label_ok))
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            waitFor { reveal(detail, R.id.buy_alza_neo_btn) }
            detail.findViewById<View>(R.id.buy_alza_neo_btn).performClick()
            shows<AlzaNeoFragment>(app, "Rent it for a month").onBackPressed()
            waitFor { app.follow() === detail && reveal(detail, R.id.buy_delayed_payment_btn) }
            detail.findViewById<View>(R.id.buy_delayed_payment_btn).performClick()
            shows<DelayedPaymentFragment>(app, "113.00 K\u010d").onBackPressed()
            waitFor { app.follow() === detail }
        } finally {
            server.stop()
        }
    }

    /** Waits until the app's top activity shows the fragment of type [T] with [text] on screen; returns that activity. */
    private inline fun <reified T : Fragment> shows(app: ActivityStack, text: String): FragmentActivity {
        val top = app.follow() as FragmentActivity
        waitFor(state = { "${allFragments(top)} ${screenTexts(top)}" }) {
            allFragments(top).any { it is T && it.isResumed } && text in screenTexts(top)
        }
        return top
    }
}
