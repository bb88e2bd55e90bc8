package cz.pridador.base.payment

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.payment.activity.GooglePayProxyActivity
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.runAction
import start.runFor
import start.startFromLauncher
import stubs.server.StandInServer

/**
 * Paying with Google Pay: the app's action resolver takes an "adyenGooglePay" action into the Google Pay proxy, which
 * asks the payments client whether Google Pay is ready; the stand-in client never is, so the proxy closes unpaid.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GooglePayJobTest {

    @Test
    fun theProxyFindsGooglePayNotReadyAndClosesUnpaid() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server))) as FragmentActivity
            val action = AppAction("adyenGooglePay", Form(Meta(server.baseUrl + "/api/orders/v1/googlePay", "POST", emptyList())), true)
            runAction(tabs, action)

            val started = shadowOf(tabs).nextStartedActivity
            assertEquals(GooglePayProxyActivity::class.java.name, started.component?.className)
            val proxy = Robolectric.buildActivity(GooglePayProxyActivity::class.java, started).setup().get()
            runFor(20)
            assertTrue(proxy.isFinishing)
            assertNotEquals(Activity.RESULT_OK, shadowOf(proxy).resultCode)
            assertEquals(proxy.getString(resources.StringIds.googlePayError), ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop()
        }
    }
}
