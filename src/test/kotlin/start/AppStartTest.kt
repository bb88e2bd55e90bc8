package start

import android.app.job.JobParameters
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pridador.base.setup.util.DeleteImageCacheService
import cz.pridador.base.user.web.account.menu.fragment.AccountMenuFragment
import cz.pridador.base.widget.misc.navigation.ScrollingBreadcrumbsNavigation
import cz.pridador.catalog.homepage.fragment.HomepageFragment
import cz.pridador.catalog.homepage.fragment.LocalTitleFragment
import cz.pridador.catalog.detail.layOut
import cz.pridador.catalog.detail.lists
import cz.pridador.catalog.detail.reveal
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.media.audio.fragment.AudiobookLibraryFragment
import cz.pridador.media.homepage.fragment.MediaHomepageFragment
import cz.pridador.media.homepage.view.HomepageSatellitesContainer
import cz.pridador.reader.fragment.library.BookLibraryFragment
import cz.pridador.reader.fragment.magazine.MagazineListFragment
import cz.pridador.base.utils.resource.resolve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import resources.error.ErrorStrings
import stubs.server.StandInServer
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicReference

/**
 * The app's start from its launcher against the server stand-in: the first run asks for the country, and
 * confirming it leads on to the app's tab shell, whose tabs each show their screen; the home tab is the media homepage
 * (job 3), its satellites and the selected one's section from the stand-in. The image cache clean-up that the start
 * schedules clears the cache three days after it last did, however often it runs in between.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The native DRM library (libDecryption, the e-book tab's cache clean-up loads it) is not here: in these classes
// Robolectric skips its loading and its native calls do nothing.
@Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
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
            // The home tab lists the stand-in's homepage: its satellites, then the first one's section, which begins with
            // the way to all categories.
            waitFor { screenTexts(tabs).containsAll(listOf("E-books", "All categories")) }
            // The satellites in the stand-in's order, the first one selected; its section lists the category's products.
            val satelliteRow = allViews(tabs.window.decorView).first { it is HomepageSatellitesContainer } as HomepageSatellitesContainer
            assertEquals(listOf("E-books", "Audiobooks", "Magazines"), allViews(satelliteRow).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() })
            assertEquals("E-books", satelliteRow.selectedSatellite?.name)
            val home = allFragments(tabs).filterIsInstance<MediaHomepageFragment>().single()
            val products = { home.viewModel.state.value.items.filterIsInstance<LocalTitleAdapterData.ProductsData>().flatMap { it.items }.map { it.product.name } }
            waitFor(state = products) { products() == listOf("The Quiet Orbit", "Stars Over Brno", "Soup for Every Day") }
            // The section's way to the next satellite's section opens that section as a page of its own, under its path.
            waitFor(state = { screenTexts(tabs) }) { reveal(tabs) { "Discover Audiobooks" in screenTexts(tabs) } }
            clickText(tabs, "Discover Audiobooks")
            waitFor(state = { screenTexts(tabs) }) {
                allFragments(tabs, visibleOnly = true).any { it is LocalTitleFragment } && reveal(tabs) { "The Quiet Orbit (audio)" in screenTexts(tabs) }
            }
            waitFor {
                reveal(tabs) { allViews(tabs.window.decorView).any { path -> path is ScrollingBreadcrumbsNavigation && path.isShown
                    && allViews(path).any { it is TextView && it.isShown && it.text.toString() == "Audiobooks" } } }
            }
            // Back on the home tab, scrolled up again to its satellites (the list's first row).
            tabs.onBackPressed()
            waitFor { lists(tabs.window.decorView).forEach { it.scrollToPosition(0) }; layOut(tabs); allViews(tabs.window.decorView).any { it is HomepageSatellitesContainer && allViews(it).any { name -> name is TextView && name.text.toString() == "Audiobooks" } } }
            // The Audiobooks satellite lists its section's products; a tap on the audiobook opens its detail, which offers
            // its sample to listen to.
            val satellites = allViews(tabs.window.decorView).first { it is HomepageSatellitesContainer }
            val audiobooks = allViews(satellites).first { it is TextView && it.text.toString() == "Audiobooks" }
            generateSequence(audiobooks) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            waitFor(state = { screenTexts(tabs) }) { reveal(tabs) { "The Quiet Orbit (audio)" in screenTexts(tabs) } }
            clickText(tabs, "The Quiet Orbit (audio)")
            waitFor(state = { screenTexts(tabs) }) {
                reveal(tabs) { screenTexts(tabs).containsAll(listOf("The novel, read aloud.", "299.00 Kč", "Audio preview title")) }
            }
            // A tap on the sample plays the stand-in's first track on the device's media player (Robolectric's decodes
            // nothing, so it is given the track's length), and a second tap pauses it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl + "/files/audio/9101.wav"), ShadowMediaPlayer.MediaInfo(2000, 0))
            val sample = AtomicReference<MediaPlayer>()
            ShadowMediaPlayer.setCreateListener { player, _ -> sample.set(player) }
            val sampleButton = { tabs.findViewById<View>(cz.pridador.catalog.product.detail.R.id.preview_audiobook_btn) }
            sampleButton().performClick()
            waitFor(state = { screenTexts(tabs) }) { "Media state playing" in screenTexts(tabs) && sample.get()?.isPlaying == true }
            sampleButton().performClick()
            waitFor(state = { screenTexts(tabs) }) { "Media state paused" in screenTexts(tabs) && sample.get()?.isPlaying == false }
            // Back on the Audiobooks section (scrolled up again), its way to the shop's homepage resets the home tab to that page:
            // the stand-in's top categories and their products.
            tabs.onBackPressed()
            waitFor { lists(tabs.window.decorView).forEach { it.scrollToPosition(0) }; layOut(tabs); "All categories" in screenTexts(tabs) }
            waitFor(state = { screenTexts(tabs) }) { reveal(tabs) { "Shop homepage" in screenTexts(tabs) } }
            clickText(tabs, "Shop homepage")
            waitFor(state = { "${allFragments(tabs).map { "${it.javaClass.simpleName} ${it.isResumed}" }} ${screenTexts(tabs)}" }) {
                allFragments(tabs).any { it is HomepageFragment && it.isResumed } && reveal(tabs) { "Garden Monthly" in screenTexts(tabs) }
            }

            // Each other tab, selected as a tap on its title does, shows its screen with the signed-in user's data from the stand-in.
            signIn(server)
            val navigation = tabs.findViewById<BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
            fun select(title: String) { navigation.selectedItemId = navigation.menu.children.first { it.title.toString() == title }.itemId; runFor(30) }
            mapOf("Library title" to (BookLibraryFragment::class to "Soup for Every Day"), "Audiobooks" to (AudiobookLibraryFragment::class to "The Quiet Orbit (audio)"),
                "Magazines title" to (MagazineListFragment::class to "Garden Monthly"), "Account" to (AccountMenuFragment::class to "tester@example.com")).forEach { (title, shown) ->
                select(title)
                assertTrue(title, allFragments(tabs, visibleOnly = true).any(shown.first::isInstance))
                waitFor(30, state = { "$title: ${screenTexts(tabs)}" }) { shown.second in screenTexts(tabs) }
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun theSameSatelliteErrorAfterAReloadIsShownAgain() {
        // The stand-in without satellites: each load of the home tab's satellites fails with the same general error.
        val data = generateSequence(Paths.get("").toAbsolutePath()) { it.parent }.map { it.resolve(StandInServer.DATA_FILE) }.first(Files::exists)
        val json = JsonParser.parseString(Files.readString(data)).asJsonObject.apply { add("satellites", JsonArray()) }
        val server = StandInServer.start(Files.createTempFile("standin", ".json").also { Files.writeString(it, json.toString()) })
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
            val error = ErrorStrings.TEXT_GENERAL_ERROR_REPO.resolve(tabs)
            waitFor(state = { "${ShadowToast.getTextOfLatestToast()}" }) { ShadowToast.getTextOfLatestToast() == error }
            val shown = ShadowToast.shownToastCount()
            // The error view's reload loads again and fails the same way: its toast shows again.
            val home = allFragments(tabs).filterIsInstance<MediaHomepageFragment>().single()
            home.requireView().findViewById<View>(device.display.R.id.reload_btn).performClick()
            waitFor(state = { "${ShadowToast.shownToastCount()} ${ShadowToast.getTextOfLatestToast()}" }) {
                ShadowToast.shownToastCount() > shown && ShadowToast.getTextOfLatestToast() == error
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun theImageCacheJobRunWithinThreeDaysOfTheLastClearingKeepsItsTime() {
        val service = Robolectric.buildService(DeleteImageCacheService::class.java).create().get()
        val cleared = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L
        service.setupRepository.updateSetupSettings { it.copy(cachedImagesTime = cleared) }

        service.onStartJob(JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null))

        assertEquals(cleared, service.setupRepository.setupSettings().value.cachedImagesTime)
    }
}
