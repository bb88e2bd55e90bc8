package cz.pridador.catalog

import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.formview.FormFieldView
import cz.pridador.catalog.detail.watchdog.R
import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import resources.ViewIds
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.passFirstRun
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 7: on the product detail (opened by the app's product link) the signed-in user taps the watchdog row, enters a
 * price to watch for in the watchdog screen and confirms; the stand-in holds the watchdog with the user's email.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchdogJobTest {

    @Test
    fun watchdogSetOnTheProductDetailReachesTheServer() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            signIn(server)
            // The watchdog row (its icon and title) takes the tap.
            waitFor { detail.findViewById<View>(ViewIds.watchdogRow)?.isShown == true }
            detail.findViewById<View>(ViewIds.watchdogRow).performClick()
            waitFor { shadowOf(detail).peekNextStartedActivity() != null }

            val top = app.follow() as FragmentActivity
            val watchdog = allFragments(top).filterIsInstance<WatchdogFragment>()
                .also { assertEquals("${top.javaClass.name} ${allFragments(top)}", 1, it.size) }.single().requireView()
            watchdog.findViewById<FormFieldView>(R.id.price_selector_value_et).input.setText("150")
            // The submit sends the price its view model's state holds: clicked once the typed price is there.
            waitFor { allFragments(top).filterIsInstance<WatchdogFragment>().single().viewModel.state.value.priceSelectorValue == 150f }
            watchdog.findViewById<Button>(R.id.confirm_btn).performClick()
            waitFor { server.watchdog(5002) != null }

            val set = server.watchdog(5002)
            assertEquals(150.0, set["price"].asDouble, 0.0)
            assertEquals("tester@example.com", set["email"].asString)
        } finally {
            server.stop()
        }
    }
}
