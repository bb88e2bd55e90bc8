package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer

/**
 * The app's start from its launcher against the server stand-in: the first run asks for the country, and
 * confirming it leads on to the app's tab shell.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun firstRunAsksForTheCountryAndLeadsToTheTabs() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val countries = app.follow()
            assertEquals("cz.pridador.base.settings.activity.IntroCountrySettingsActivity", countries.javaClass.name)
            assertTrue(screenTexts(countries).containsAll(listOf("Czech Republic", "Slovakia")))

            clickText(countries, "Slovakia")
            clickText(countries, "Confirm button text")
            // The country is saved on the server, then the GDPR information asks for consent.
            val gdpr = app.follow()
            assertEquals("cz.pridador.base.setup.activity.GdprInfoActivity", gdpr.javaClass.name)
            clickText(gdpr, "Accept")

            val tabs = app.follow()
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", tabs.javaClass.name)
            // The tabs under their titles, the first one the home tab.
            assertTrue(screenTexts(tabs).containsAll(listOf("Home", "Library title", "Audiobooks", "Magazines title", "Account")))
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Before Robolectric creates the Application, so every HTTPS client the app builds trusts the stand-in. */
        @BeforeClass
        @JvmStatic
        fun trustStandIn() {
            StandInServer.trustInThisJvm()
        }
    }
}
