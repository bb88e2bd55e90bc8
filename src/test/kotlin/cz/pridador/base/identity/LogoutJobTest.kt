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
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/** A signed-in user logs out from the account tab: signed out, the app starts again from its home. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogoutJobTest {

    @Test
    fun theAccountTabsLogoutSignsOutAndRestartsTheApp() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            signIn(server)
            val navigation = tabs.findViewById<BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
            navigation.selectedItemId = navigation.menu.children.first { it.title.toString() == "Account" }.itemId
            fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.toList()?.flatMap(::views) ?: emptyList())
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
            waitFor {
                views(tabs.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                    .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "account_lc" }
                    ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f) }
                "Logout" in screenTexts(tabs)
            }
            clickText(tabs, "Logout")

            val home = app.follow()
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", home.javaClass.name)
            assertTrue(home !== tabs)
            val component = (RuntimeEnvironment.getApplication() as AlzaMediaApplication).appComponent
            val users = component.javaClass.getDeclaredField("userWebMergeRepositoryProvider").apply { isAccessible = true }
            assertTrue(((users.get(component) as javax.inject.Provider<*>).get() as user.UserRepository<*, *>).user().value is Authorization.Unauthorized)
        } finally {
            server.stop()
        }
    }
}
