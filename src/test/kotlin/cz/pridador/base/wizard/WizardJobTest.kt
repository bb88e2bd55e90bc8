/*
 * Runs the whole app from its launcher entry four times against one server, following each start
 * through ActivityStack.follow to whichever activity ends up on top. The manufacturer is set
 * before any start, and the first run goes through passFirstRun's onboarding. The server is
 * stopped in finally, so a failing assertion still releases it.
 */
package cz.pridador.base.wizard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.screenTexts
import start.startFromLauncher
import stubs.server.StandInServer

/**
 * The notification wizard of the app's start: on a Xiaomi device the fourth start shows it, and its Done button
 * closes it and leads on to the tabs.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
class WizardJobTest {

    @Test
    fun theFourthStartOnAXiaomiShowsTheNotificationWizard() {
        // Set before the first start, so every start in this test sees the same manufacturer.
        ShadowBuild.setManufacturer("xiaomi")
        val server = StandInServer.start()
        try {
            // The first start returns the tabs activity only after passFirstRun has gone through
            // the first-run screens.
            assertEquals(TABS, passFirstRun(ActivityStack(startFromLauncher(server))).javaClass.name)
            // The second and third starts lead straight to the tabs, without the wizard.
            repeat(2) { assertEquals(TABS, ActivityStack(startFromLauncher(server)).follow().javaClass.name) }

            val app = ActivityStack(startFromLauncher(server))
            val wizard = app.follow()
            assertEquals("cz.pridador.base.wizard.activity.WizardActivity", wizard.javaClass.name)
            assertTrue(screenTexts(wizard).containsAll(listOf("Enable notification title", "Enable notification description")))
            // Tapping Done on the wizard screen must lead on to the tabs activity.
            clickText(wizard, "Done")
            assertEquals(TABS, app.follow().javaClass.name)
        } finally {
            server.stop()
        }
    }

    companion object {
        private const val TABS = "cz.pridador.base.bottombar.activity.BottomBarActivity"
    }
}
