package cz.pridador.base.identity

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.media.util.AlzaMediaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Logging out from the account tab: a signed-in user's logout signs out and the app starts again from its home, whose
 * account tab offers the sign-in. (The sign-in's own test is left out: see the branch's report.)
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginLogoutJobTest {

    private val users get() = (RuntimeEnvironment.getApplication() as AlzaMediaApplication).appComponent.let { component ->
        (component.javaClass.getDeclaredField("userWebMergeRepositoryProvider").apply { isAccessible = true }.get(component) as javax.inject.Provider<*>)
            .get() as user.UserRepository<*, *>
    }

    private fun accountTab(tabs: android.app.Activity) {
        val navigation = tabs.findViewById<BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
        navigation.selectedItemId = navigation.menu.children.first { it.title.toString() == "Account" }.itemId
    }

    /** Waits until the account menu shows [text], moving its list on a row every half second. */
    private fun showRow(tabs: android.app.Activity, text: String) {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.toList()?.flatMap(::views) ?: emptyList())
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        fun list() = views(tabs.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "account_lc" }
        var index = 0
        waitFor {
            list()?.let { runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(index++ / 5) } }
            text in screenTexts(tabs)
        }
    }

    @Test
    fun theAccountTabsLogoutSignsOutAndTheAppStartsAgainFromItsHome() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            signIn(server)
            accountTab(tabs)
            showRow(tabs, "Logout")
            clickText(tabs, "Logout")

            val home = app.follow()
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", home.javaClass.name)
            assertTrue(home !== tabs)
            assertTrue(users.user().value is Authorization.Unauthorized)
            accountTab(home)
            showRow(home, "Login button text")
            runFor(10)
        } finally {
            server.stop()
        }
    }
}
