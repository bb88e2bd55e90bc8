package cz.pridador.catalog.product.detail

import android.net.Uri
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import resources.R
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 5 on an owned product: the detail of the stand-in user's e-book 5003 (opened by the app's product link) offers
 * "go to library"; its tap sends the reader's open-library intent, which Android hands to the activity whose manifest
 * filter takes it, and the app opens its e-book library, which lists the book.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The native DRM library (libDecryption, the e-book tab's cache clean-up loads it) is not here: in these classes
// Robolectric skips its loading and its native calls do nothing.
@Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
class ProductLibraryJobTest {

    @Test
    fun goToLibraryOnAnOwnedProductOpensTheEbookLibrary() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5003")))
            val detail = passFirstRun(app)
            signIn(server)
            waitFor { detail.findViewById<View>(cz.pridador.media.R.id.go_to_library_ll)?.isShown == true }
            detail.findViewById<View>(cz.pridador.media.R.id.go_to_library_btn).performClick()
            runFor(10)

            val library = app.follow()
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", library.javaClass.name)
            val tabs = library.findViewById<BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
            assertEquals(library.getString(R.string.library_title), tabs.menu.findItem(tabs.selectedItemId).title.toString())
            waitFor(state = { screenTexts(library) }) { "Soup for Every Day" in screenTexts(library) }
        } finally {
            server.stop()
        }
    }
}
