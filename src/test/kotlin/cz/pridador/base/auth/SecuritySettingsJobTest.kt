package cz.pridador.base.auth

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.res.color.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pridador.base.auth.activity.AuthActivity
import cz.pridador.base.auth.model.AuthSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.settings.fragment.security.SecuritySettingsFragment
import cz.pridador.media.util.AlzaMediaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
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
 * Security settings from the account tab on a device with biometrics: turning the unlock switch asks for the
 * biometric check (after the first-run information), and the check passed saves the switch.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecuritySettingsJobTest {

    @Test
    fun thePassedBiometricCheckSavesTheUnlockSwitch() {
        val server = StandInServer.start()
        try {
            val context = RuntimeEnvironment.getApplication() as AlzaMediaApplication
            Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app) as FragmentActivity
            signIn(server)
            val navigation = tabs.findViewById<BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
            navigation.selectedItemId = navigation.menu.children.first { it.title.toString() == "Account" }.itemId
            // The menu composes the rows it shows: scrolled on, a row every half second, until the item shows.
            fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.toList()?.flatMap(::views) ?: emptyList())
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
            fun list() = views(tabs.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "account_lc" }
            var index = 0
            waitFor {
                list()?.let { runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(index++ / 5) } }
                "Security" in screenTexts(tabs)
            }
            clickText(tabs, "Security")

            fun shown(fragments: List<Fragment>): List<Fragment> = fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
            val security = shown(tabs.supportFragmentManager.fragments).filterIsInstance<SecuritySettingsFragment>().single().requireView()
            waitFor { "Authentication title" in screenTexts(tabs) }
            fun switch() = security.findViewById<SwitchCompat>(IdRes.switchView)
            switch().performClick()
            runFor(30)

            val auth = app.follow()
            assertEquals(AuthActivity::class.java, auth.javaClass)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            runFor(30)
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            runFor(30)
            assertEquals(tabs, app.follow())

            val component = context.appComponent
            val store = component.javaClass.getDeclaredField("authSettingsPersistenceProvider").apply { isAccessible = true }
            waitFor { !((store.get(component) as javax.inject.Provider<SettingsProvider<AuthSettings>>).get().settings.isAuthenticationEnabled) }
            assertFalse(switch().isChecked)
        } finally {
            server.stop()
        }
    }
}
