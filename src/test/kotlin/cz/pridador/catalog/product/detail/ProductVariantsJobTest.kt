package cz.pridador.catalog.product.detail

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Job 5, a product's variants: the detail of a product sold in several formats (opened by the app's product link)
 * shows the banner of its variants; a tap opens the variants screen, which lists the variants the stand-in holds.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductVariantsJobTest {

    @Test
    fun variantsBannerOpensTheVariantsOfTheProduct() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5001")))
            val detail = passFirstRun(app)
            waitFor { screenTexts(detail).containsAll(listOf("Other formats", "249.00 Kč - 299.00 Kč")) }
            clickText(detail, "Other formats")

            val variants = app.follow()
            assertEquals("cz.pridador.base.dialog.slide.activity.SlideDialogActivity", variants.javaClass.name)
            // The list shows the variants the stand-in holds, the other format first.
            val shown = listOf("2 filtered products", "The Quiet Orbit (audio)", "299.00 Kč")
            runCatching { waitFor { screenTexts(variants).containsAll(shown) } }
            assertTrue("${screenTexts(variants)}", screenTexts(variants).containsAll(shown))
        } finally {
            server.stop()
        }
    }
}
