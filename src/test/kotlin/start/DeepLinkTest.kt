package start

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer

/**
 * Job 1's deep-link redirect into job 5: the launcher started with a product link runs the first-run screens
 * (country, GDPR consent) and then opens the product's detail in the tab shell, filled from the stand-in.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest {

    @Test
    fun productLinkOpensTheProductDetailAfterTheFirstRun() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", detail.javaClass.name)
            assertTrue(screenTexts(detail).containsAll(listOf("Stars Over Brno", "199.00 Kč", "Stories of the night sky.")))
        } finally {
            server.stop()
        }
    }
}
