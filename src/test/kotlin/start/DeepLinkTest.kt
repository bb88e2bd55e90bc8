package start

import android.net.Uri
import android.view.View
import cz.pridador.catalog.detail.reveal
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer

/**
 * Job 1's deep-link redirect into job 5: the launcher started with a product link runs the first-run screens
 * (country, GDPR consent) and then opens the product's detail in the tab shell, filled from the stand-in; the detail's
 * e-book sample opens the book's preview.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The native DRM library (libDecryption, the e-book preview's reader classes load it) is not here: in these classes
// Robolectric skips its loading and its native calls do nothing.
@Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
class DeepLinkTest {

    @Test
    fun productLinkOpensTheProductDetailAfterTheFirstRun() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", detail.javaClass.name)
            assertTrue(screenTexts(detail).containsAll(listOf("Stars Over Brno", "199.00 Kč", "Stories of the night sky.")))

            // The e-book's sample button opens the book's preview, which offers the sample's formats to download.
            waitFor { reveal(detail, R.id.preview_ebook_btn) }
            detail.findViewById<View>(R.id.preview_ebook_btn).performClick()
            runFor(10)
            val preview = app.follow()
            assertEquals("cz.pridador.reader.activity.library.DetailBookActivity", preview.javaClass.name)
            waitFor(state = { screenTexts(preview) }) { preview.getString(R.string.format_epub) in screenTexts(preview) }
        } finally {
            server.stop()
        }
    }
}
