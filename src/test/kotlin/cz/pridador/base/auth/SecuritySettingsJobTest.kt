package cz.pridador.base.auth

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import app.res.color.IdRes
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
import start.allFragments
import start.clickText
import start.passFirstRun
import start.selectTab
import start.showAccountRow
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Security settings from the account tab on a device with biometrics: turning the unlock switch off, then on again,
 * asks each time for the biometric check (after the first-run information), and the check passed saves the switch.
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
            selectTab(tabs, "Account")
            showAccountRow(tabs, "Security")
            clickText(tabs, "Security")

            val security = allFragments(tabs, visibleOnly = true).filterIsInstance<SecuritySettingsFragment>().single().requireView()
            waitFor { "Authentication title" in screenTexts(tabs) }
            fun switch() = security.findViewById<SwitchCompat>(IdRes.switchView)
            // The switch's click opens the unlock: its information (left to be shown again) and the biometric check, passed.
            fun turnSwitchAndPassTheCheck() {
                // Each step goes through a view model's state (its pipeline on the IO dispatcher): waited for, not a fixed time.
                switch().performClick()
                waitFor { org.robolectric.Shadows.shadowOf(tabs).peekNextStartedActivity() != null }
                val auth = app.follow()
                assertEquals(AuthActivity::class.java, auth.javaClass)
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                waitFor { auth.isFinishing }
                assertEquals(tabs, app.follow())
            }
            turnSwitchAndPassTheCheck()

            val component = context.appComponent
            val store = component.javaClass.getDeclaredField("authSettingsPersistenceProvider").apply { isAccessible = true }
            fun enabled() = (store.get(component) as javax.inject.Provider<SettingsProvider<AuthSettings>>).get().settings.isAuthenticationEnabled
            waitFor { !enabled() }
            assertFalse(switch().isChecked)

            // Turned on again the same way, the unlock is saved on.
            turnSwitchAndPassTheCheck()
            waitFor { enabled() && switch().isChecked }
        } finally {
            server.stop()
        }
    }
}
