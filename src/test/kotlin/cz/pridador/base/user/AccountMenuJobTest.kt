package cz.pridador.base.user

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pridador.catalog.detail.waitForComposeIdle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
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
            val navigation = tabs.findViewById<BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
            navigation.selectedItemId = navigation.menu.children.first { it.title.toString() == "Account" }.itemId

            // The list composes the rows in its sight: scrolled on a row at a time until the signed-in user's rows (the
            // account section) and the contact's row have shown.
            fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.toList()?.flatMap(::views) ?: emptyList())
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
            fun list() = views(tabs.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "account_lc" }
            var index = 0
            val seen = mutableSetOf<String>()
            runCatching { waitFor {
                seen += screenTexts(tabs)
                ("Payment cards" in seen && "Call us" in screenTexts(tabs)).also { done ->
                    // Past the last row (or while the menu loads, with fewer rows) the scroll is refused: again from the top.
                    if (!done) list()?.let { index = if (runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(index) }.isSuccess) index + 1 else 0 }
                }
            } }
            assertTrue(seen.toString(), seen.containsAll(listOf("Payment cards", "Call us")))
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
