package cz.pridador.base.user

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import cz.pridador.catalog.detail.waitForComposeIdle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.selectTab
import start.showAccountRow
import start.signIn
import start.startFromLauncher
import stubs.server.StandInServer

/**
 * The account tab of the signed-in user: its menu lists the account's rows and the stand-in's contacts, and the
 * contact's row dials the phone number the stand-in gives.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountMenuJobTest {

    @Test
    fun theAccountTabShowsTheUsersMenuAndTheContactRowDialsItsNumber() {
        val server = StandInServer.start()
        try {
            // A phone: it has telephony and a dialer.
            val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
            val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
            packages.addActivityIfNotPresent(dialer)
            packages.addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
            signIn(server)
            selectTab(tabs, "Account")
            // The signed-in user's rows (the account section), and the contact's row further down.
            showAccountRow(tabs, "Payment cards")
            showAccountRow(tabs, "Call us")
            clickText(tabs, "Call us")

            val dial = shadowOf(tabs).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:+421232111111", dial.dataString)
            waitForComposeIdle()
        } finally {
            server.stop()
        }
    }
}
