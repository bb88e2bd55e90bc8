package cz.pridador.catalog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 9 from the home tab: its categories button opens the catalog's sections, a section unfolds its categories,
 * a category opens its product list, and a product there opens its detail, all from the stand-in's catalog.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogBrowseJobTest {

    @Test
    fun categoriesLeadToAProductListAndOnToAProduct() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
            waitFor { "All categories" in screenTexts(tabs) }
            clickText(tabs, "All categories")
            waitFor { screenTexts(tabs).containsAll(listOf("Audiobooks", "Magazines")) }
            clickText(tabs, "E-books")
            waitFor { "Science fiction" in screenTexts(tabs) }
            clickText(tabs, "Science fiction")
            waitFor { "Stars Over Brno" in screenTexts(tabs) }
            assertFalse(screenTexts(tabs).contains("Soup for Every Day"))
            clickText(tabs, "Stars Over Brno")
            waitFor { "Stories of the night sky." in screenTexts(tabs) }
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", tabs.javaClass.name)
        } finally {
            server.stop()
        }
    }
}
