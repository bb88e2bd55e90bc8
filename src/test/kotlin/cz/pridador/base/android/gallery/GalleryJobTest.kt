package cz.pridador.base.android.gallery

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.runFor
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 47, the image gallery: a tap on the product's image on its detail opens the gallery full screen on the product's
 * images; its grid button shows them all in a grid, and a tap on the second shows that one full screen.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryJobTest {

    @Test
    fun productImageOpensTheGalleryAndAGridImageShowsFullScreen() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            waitFor { detail.findViewById<ImageView>(R.id.imageView)?.drawable != null }
            (detail.findViewById<View>(R.id.imageView).parent as View).performClick()
            runFor(30)

            val gallery = app.follow()
            assertEquals("cz.pridador.base.android.gallery.ui.activity.GalleryActivity", gallery.javaClass.name)
            val pages = gallery.findViewById<ViewPager2>(R.id.gallery_pager)
            waitFor { pages.adapter?.itemCount == 2 && gallery.findViewById<ImageView>(R.id.item_fg_pv)?.drawable != null }

            gallery.findViewById<View>(R.id.grid_button).performClick()
            runFor(30)
            val grid = gallery.findViewById<RecyclerView>(R.id.viewPager)
            waitFor { grid.adapter?.itemCount == 2 && grid.findViewWithTag<View>(1) != null }
            grid.findViewWithTag<View>(1).performClick()
            runFor(30)
            waitFor { gallery.findViewById<ViewPager2>(R.id.gallery_pager)?.let { it.adapter?.itemCount == 2 && it.currentItem == 1 } == true }
        } finally {
            server.stop()
        }
    }
}
