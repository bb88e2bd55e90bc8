package cz.pridador.base.debug

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.russhwolf.settings.SharedPreferencesSettings
import cz.pridador.base.debug.activity.DebugActivity
import cz.pridador.base.debug.navigation.command.DebugCommand
import cz.pridador.base.serverconfig.repository.ServerRepositoryImpl
import cz.pridador.base.setup.activity.HomeProxyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allViews
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.tap
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer
import java.net.URI

/**
 * The debug menu: opened from the start screen's toolbar when the app's server can't be reached, it leads to the
 * server list, where a server edited and saved is the one the app uses, and to its other screens, which show their data.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
class DebugMenuJobsTest {

    @Test
    fun theStartScreensDebugMenuOpensTheServerList() {
        val old = StandInServer.start()
        try {
            val countries = ActivityStack(startFromLauncher(old)).follow()
            waitFor { "Slovakia" in screenTexts(countries) }
            // The server goes before the device has its visitor id (the ping after the country's choice gives it, and a
            // device with one pings no more): the country picked is kept on the device, its sending fails.
            old.stop()
            clickText(countries, "Slovakia")
            clickText(countries, "Confirm button text")
            // The app starts again: the start screen's ping fails, and its toolbar shows the debug menu.
            val home = Robolectric.buildActivity(HomeProxyActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
            runFor()
            clickText(home, "Debug title")
            val app = ActivityStack(home)
            val debug = app.follow()
            assertEquals(DebugActivity::class.java, debug.javaClass)
            tap(debug, "Server list")
            // The server list shows each service's server, at the address and IP address the app uses.
            val servers = app.follow()
            waitFor { screenTexts(servers).containsAll(listOf("Api (WebAPI - core API)", old.baseUrl, URI(old.baseUrl).host)) }

            // Each other screen of the menu shows its data (the signed-out user is offered the admin login).
            mapOf("Device info" to "Screen density category mdpi", "Fcm" to "Account status format Unknown login",
                "Remote config" to "feedbackEnabled", "Feature flags" to "Express order state", "Debug login" to "Admin login",
                "User data" to "Remove cookies", "Permissions" to "ACCESS_FINE_LOCATION").forEach { (item, shown) ->
                tap(debug, item)
                val opened = shadowOf(debug).nextStartedActivity
                val screen = Robolectric.buildActivity(Class.forName(opened.component!!.className).asSubclass(Activity::class.java), opened).setup().get()
                waitFor { shown in screenTexts(screen) }
                if (item == "Feature flags") {
                    // The SignalR log's flag, ticked, is saved (no menu entry follows it: see the README).
                    clickText(screen, "Signal r logcat description")
                    waitFor { SharedPreferencesSettings.Factory(screen.applicationContext).create("featureFlagList").getBoolean("SIGNALR_LOGCAT", false) }
                }
            }
        } finally {
            old.stop()
        }
    }

    @Test
    fun aServerEditedInTheServerListIsSavedForTheApp() {
        val server = StandInServer.start()
        val other = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            DebugCommand().execute(passFirstRun(app) as FragmentActivity)
            tap(app.follow(), "Server list")
            val servers = app.follow()
            // Row 0 is the country, rows 1-11 the servers: the Api server's menu opens the form for its port.
            val list = servers.findViewById<RecyclerView>(R.id.rvServerList)
            waitFor { (list.adapter?.itemCount ?: 0) > 2 }
            list.scrollToPosition(1)
            runFor(5)
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Api (WebAPI - core API)", row.findViewById<TextView>(R.id.server_name_tv).text.toString())
            row.findViewById<View>(R.id.context_menu_ib).performClick()
            runFor(5)
            clickText(servers, "Change port")
            val formScreen = app.follow() as FragmentActivity
            val form = (formScreen.supportFragmentManager.findFragmentByTag("DynamicFormFragment") as DialogFragment).dialog as AlertDialog
            allViews(form.window!!.decorView).filterIsInstance<EditText>().single().setText(other.port.toString())
            // The typed port reaches the form's state on its own: the field's check mark shows once the state holds it.
            waitFor { form.findViewById<View>(R.id.done_iv)?.visibility == View.VISIBLE }
            // The positive button shows once the form gives it the submit button's label and click.
            waitFor { form.getButton(DialogInterface.BUTTON_POSITIVE).visibility == View.VISIBLE }
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { formScreen.isFinishing }
            // The form hands the port back to the list, whose save keeps it and starts the app again.
            assertEquals(servers, app.follow())
            clickText(servers, "Save servers")
            waitFor { shadowOf(servers).peekNextStartedActivity()?.component?.className == HomeProxyActivity::class.java.name }
            val settings = ServerRepositoryImpl(SharedPreferencesSettings.Factory(servers.applicationContext))
            assertEquals(other.baseUrl, settings.apiServer().serverConfig.url)
            assertEquals(server.port, settings.apiSvcServer().port?.port)
        } finally {
            other.stop()
            server.stop()
        }
    }
}
