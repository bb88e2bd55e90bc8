package start

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.chrynan.uri.core.fromString
import cz.pridador.catalog.detail.layOut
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
 * parameter row shows its parameters tab, and its e-book sample opens the book's preview.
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

            // The short parameter row makes the parameters tab (the second) the active one, which lists each group and its
            // parameters; a tap on the first tab makes it the active one again. Each tab is as wide as the tab bar: swiped to.
            fun tabs(shown: Int) = detail.findViewById<RecyclerView?>(R.id.sectionsRecyclerView)?.also { it.scrollToPosition(shown); layOut(detail) }?.children.orEmpty().toList()
            fun active(shown: Int) = tabs(shown).filter { it.findViewById<View>(R.id.stripe_view).isShown }.map { it.findViewById<TextView>(R.id.title_tv).text.toString() }
            waitFor { reveal(detail, R.id.param_items_rv) }
            generateSequence(detail.findViewById<View>(R.id.param_items_rv)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            waitFor(state = { active(1) to screenTexts(detail) }) { active(1) == listOf(detail.getString(R.string.product_params)) }
            assertTrue(screenTexts(detail).containsAll(listOf("About the book", "Pages", "212", "Language", "Czech")))
            val info = tabs(0).first().findViewById<TextView>(R.id.title_tv).text.toString()
            tabs(0).first().performClick()
            waitFor(state = { active(0) to screenTexts(detail) }) { active(0) == listOf(info) }
            assertTrue("About the book" !in screenTexts(detail))

            // The e-book's sample button opens the book's preview, which offers the sample's formats to download.
            waitFor { reveal(detail, R.id.preview_ebook_btn) }
            detail.findViewById<View>(R.id.preview_ebook_btn).performClick()
            waitFor { org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null }
            val preview = app.follow()
            assertEquals("cz.pridador.reader.activity.library.DetailBookActivity", preview.javaClass.name)
            waitFor(state = { screenTexts(preview) }) { preview.getString(R.string.format_epub) in screenTexts(preview) }
        } finally {
            server.stop()
        }
    }

    @Test
    fun anIntentLinkToTheAppOpensAsABrowsableLink() {
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        fun <T> none(type: Class<T>): T = type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val resolver = cz.pridador.base.action.resolver.di.ActionResolverWithException(activity.packageManager, emptyMap(), emptySet(), emptySet(),
            none(cz.pridador.base.api.eshop.api.EshopNavigationRouter::class.java), none(app.navigation.library.LibraryNavigation::class.java),
            none(app.navigation2.AppNavigation::class.java), none(web.WebNavigationRouter::class.java), none(app.webinfo.WebNavigation::class.java))
        resolver.resolveUri(com.chrynan.uri.core.Uri.fromString("intent://product/5002#Intent;scheme=storefrontmedia;end"),
            cz.pridador.base.action.resolver.model.data.AndroidResolveUriChecker(activity))!!.execute(activity)

        // The link opens the app's product as a link from a web page does: only an activity that takes browsable links.
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("storefrontmedia://product/5002", started.dataString)
        assertTrue(started.hasCategory(android.content.Intent.CATEGORY_BROWSABLE))
    }
}
