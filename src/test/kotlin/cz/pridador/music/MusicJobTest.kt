package cz.pridador.music

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.media.PlaybackParams
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.downloader.DownloadService
import app.downloader.DownloadStatusService
import app.music.sync.MusicDatabaseHelper
import app.music.legacy.FeatureFlags
import app.musicplayer.MusicPlayerService
import app.res.catalog.ResIdsMain
import app.download2.ContentType
import app.musicplayer.PlayerBinder
import cz.pridador.media.util.AlzaMediaApplication
import cz.pridador.catalog.detail.reveal
import cz.pridador.music.activity.MusicActivity
import cz.pridador.music.model.Contract
import cz.pridador.music.model.MusicContractDownload
import cz.pridador.music.model.Track
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer
import tracklist.AlbumsAdapter
import java.io.File
import java.time.LocalDate

/**
 * Job 25: music opened from the app's start (the Home tab's Music link) fetches the signed-in user's library from the
 * stand-in; the album shown opens with its tracks, and a tap on a track plays it in the music player service, its
 * playlist the album's tracks. An album's tracks are downloaded and deleted from its menu in the library and from its
 * header; a premium album's track plays only once the premium subscription is paid, and the album is taken out of the
 * library while it is paid.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MusicJobTest.DeviceMediaPlayer::class])
class MusicJobTest {

    /** A device's MediaPlayer reports its playback parameters (speed 1 at first); Robolectric's shadow has none. */
    @Implements(MediaPlayer::class)
    class DeviceMediaPlayer : ShadowMediaPlayer() {
        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = PlaybackParams().setSpeed(1f)
    }

    @Test
    fun musicPlaysTheStandInsTrack() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as AlzaMediaApplication
            // Android runs the music player service the screen binds; the device decodes the stand-in's track file.
            val player = Robolectric.buildService(MusicPlayerService::class.java).create().get()
            val binder = player.onBind(Intent()) as PlayerBinder
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), binder)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl + "/files/audio/9601.wav"), ShadowMediaPlayer.MediaInfo(2000, 0))
            val music = openMusic(server)

            // The library shows the signed-in user's album from the stand-in; the album opens with its tracks.
            waitFor { "Night Trains" in screenTexts(music) }
            tap(music, "Night Trains")
            val album = ActivityStack(music).follow()
            waitFor { "Last Departure" in screenTexts(album) }
            tap(album, "Last Departure")
            waitFor {
                // Android hands the service the commands the app starts it with.
                generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == MusicPlayerService::class.java.name }
                    .forEach { player.onStartCommand(it, 0, 1) }
                binder.state == PlaybackStateCompat.STATE_PLAYING && binder.currentTrack?.title == "Last Departure" &&
                    // The player's playlist is the queue the album's tracks were put in.
                    album.findViewById<AdapterView<*>>(ResIdsMain.dragSortList)!!.count == 2
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPremiumAlbumsTrackIsDownloadedDeletedAndTheAlbumTakenOutOfTheLibrary() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as AlzaMediaApplication
            // A device with its storage mounted and room to spare.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000)
            val stack = ActivityStack(openMusic(server))
            // Unpaid, the premium album's track does not play: its row takes no tap.
            waitFor { "Harbour Lights" in screenTexts(stack.follow()) }
            tap(stack.follow(), "Harbour Lights")
            val unpaid = stack.follow()
            waitFor { "Low Tide" in screenTexts(unpaid) && unpaid.findViewById<View>(ResIdsMain.cloudIcon).visibility == View.VISIBLE }
            assertFalse(playable(unpaid, "Low Tide"))
            // Back in the library (as back does there; Robolectric makes every activity its task's root, whose back goes home).
            unpaid.finish()
            // Premium music, a paid subscription that only the test pays: its tracks play and its albums can be taken out of
            // the library. The library's answer, when the user pulls it to refresh, tells the app, whose music screen then
            // starts again with premium music.
            server.payPremium(LocalDate.now().plusMonths(1))
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(stack.follow().findViewById(ResIdsMain.swipeRefresh), "mListener").onRefresh()
            // A music screen made before the app knew of the subscription starts again; the one on top has premium music.
            waitFor(state = { FeatureFlags.isPremiumMusicEnabled }) { ReflectionHelpers.getField<Boolean>(stack.follow(), "premiumEnabled") }
            val music = stack.follow()
            waitFor { runDownloadService(app); "Harbour Lights" in screenTexts(music) }
            // The album's menu in the library downloads its track while none is, and once it is, only removes it.
            val row = MusicContractDownload.Downloads.getContentItemUri("9611")
            fun status() = app.contentResolver.query(row, arrayOf("download_status"), null, null, null)!!.use { if (it.moveToFirst()) it.getString(0) else null }
            chooseFromAlbumMenu(music, "Harbour Lights", ResIdsMain.menuDownload)
            waitFor { runDownloadService(app); status() == "COMPLETED" && "1/1" in screenTexts(music) }
            chooseFromAlbumMenu(music, "Harbour Lights", ResIdsMain.menuRemoveDownloads)
            waitFor { runDownloadService(app); status() == null }
            tap(music, "Harbour Lights")
            val album = ActivityStack(music).follow()
            waitFor { runDownloadService(app); "Low Tide" in screenTexts(album) && playable(album, "Low Tide") }

            // The header's download button queues the album's track; the download service fetches the stand-in's file.
            album.findViewById<View>(ResIdsMain.downloadButton).performClick()
            waitFor { runDownloadService(app); "Downloaded" in screenTexts(album) }
            val file = app.contentResolver.query(row, arrayOf("path"), null, null, null)!!.use { it.moveToFirst(); File(Uri.parse(it.getString(0)).path!!) }
            assertTrue(file.length() > 0)
            // Its more menu then offers the artist's downloads, deleting the tracks and removing the downloads.
            album.findViewById<View>(ResIdsMain.moreButton).performClick()
            val more = shadowOf(app).latestPopupWindow
            assertEquals(listOf(ResIdsMain.menuArtist, ResIdsMain.menuDeleteTracks, ResIdsMain.menuRemoveDownloads),
                screenViews(more.contentView).filterIsInstance<ListView>().single().adapter.let { items -> (0 until items.count).map { (items.getItem(it) as MenuItem).itemId } })
            more.dismiss()

            // Once all is downloaded the same button deletes the album's tracks, after asking.
            album.findViewById<View>(ResIdsMain.downloadButton).performClick()
            clickText(album, "Delete tracks confirm")
            waitFor { runDownloadService(app); !file.exists() && app.contentResolver.query(row, null, null, null, null)!!.use { it.count == 0 } }
            // Android also tells the observers beneath the addresses the provider changes; Robolectric's resolver does not.
            listOf(MusicContractDownload.Downloads.getParentsUri("9511"), Uri.withAppendedPath(Contract.Tracks.CONTENT_URI, "9511"))
                .forEach { app.contentResolver.notifyChange(it, null) }
            waitFor { "Download" in screenTexts(album) }

            clickText(album, "Remove from library")
            clickText(album, "Remove confirm")
            waitFor { !server.inMusicLibrary(9511) && "Remove from library" !in screenTexts(album) }
        } finally {
            server.stop()
        }
    }

    @After
    fun forgetTheProcessWideState() {
        // The downloader and the music database helper are one per process, holding the application of the test that made them.
        listOf(DownloadService::class.java, MusicDatabaseHelper::class.java).forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
    }

    /** Android runs the download service with the commands the app starts it with. */
    private fun runDownloadService(app: AlzaMediaApplication) =
        generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == DownloadStatusService::class.java.name }
            .forEach { Robolectric.buildService(DownloadStatusService::class.java, it).create().startCommand(0, 1) }

    /**
     * Music opened as a user does: the app started from its launcher, the first run passed and the user signed in, the
     * Home tab's Music link (the stand-in's "navigationMusic" action) opens music through its intent.
     */
    private fun openMusic(server: StandInServer): Activity {
        val app = ActivityStack(startFromLauncher(server))
        val tabs = passFirstRun(app)
        signIn(server)
        waitFor(30, state = { screenTexts(tabs) }) { reveal(tabs) { "Music" in screenTexts(tabs) } }
        clickText(tabs, "Music")
        return app.follow().also { assertEquals(MusicActivity::class.java, it.javaClass) }
    }

    @Test
    fun anAlbumCountsOnlyItsCompletedDownloads() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val albums = Contract.Albums.getContentUri(ContentType.MUSIC.id, false, Contract.GroupData.getLibraryGroupId())
        resolver.insert(albums, ContentValues().apply { put("intId", "9501"); put("category", ContentType.MUSIC.id); put("isFree", "0"); put("groupId", Contract.GroupData.getLibraryGroupId()) })
        // Two of the album's tracks are downloaded, one is still pending; another album's download is not its own.
        listOf("9501" to "COMPLETED", "9501" to "PENDING", "9501" to "COMPLETED", "9502" to "COMPLETED").forEachIndexed { i, (album, status) ->
            resolver.insert(MusicContractDownload.Downloads.CONTENT_URI, ContentValues().apply {
                put("intId", "96$i"); put("url", ""); put("category_id", ContentType.MUSIC.id); put("category_name", "MUSIC"); put("download_status", status)
                put("parent_id", album); put("parent_hierarchy", ""); put("insTime", 0)
            })
        }
        resolver.query(albums, arrayOf("intId", "downloadedCount"), null, null, null)!!.use { assertTrue(it.moveToFirst()); assertEquals(2, it.getInt(1)) }
    }

    @Test
    fun anOlderMusicDatabaseIsUpgradedWithItsDownloadsKept() {
        val app = RuntimeEnvironment.getApplication()
        // The database an older version of the app left (version 10): its downloads have no DRM type yet.
        forgetTheProcessWideState()
        app.deleteDatabase("music.db")
        app.openOrCreateDatabase("music.db", 0, null).use {
            it.execSQL("CREATE TABLE downloadsTable(_id INTEGER PRIMARY KEY autoincrement, intId TEXT NOT NULL, category_id INTEGER NOT NULL)")
            it.execSQL("INSERT INTO downloadsTable(intId, category_id) VALUES ('9601', ${ContentType.MUSIC.id})")
            it.version = 10
        }
        MusicDatabaseHelper.getInstance(app).readableDatabase.rawQuery("SELECT intId, drmType FROM downloadsTable", null)
            .use { assertTrue(it.moveToFirst()); assertEquals("9601", it.getString(0)); assertEquals(-1, it.getInt(1)) }
    }

    @Test
    fun tracksThatAreEqualAreFoundInAHashSet() {
        // The same track as the queue holds it and as the player has it: another position, file and playlist.
        fun track(position: Int, path: String, playlistId: String) = Track("9601", "The Platform Band", "Last Departure", "Night Trains", 2000,
            path, 0, position, null, null, "9501", 0, ContentType.MUSIC.id, false, null, "0", null, 0, null, true, null, 0, playlistId, 0, false)
        val queued = track(0, "", "1")
        val playing = track(1, "file:///music/9601.wav", "2")
        assertEquals(queued, playing)
        assertTrue(playing in hashSetOf(queued))
    }

    /** Opens the menu of the library's [album] and chooses [item], which must be all that the menu offers. */
    private fun chooseFromAlbumMenu(music: Activity, album: String, item: Int) {
        generateSequence(screenViews(music.window.decorView).first { it is TextView && it.text.toString() == album }) { it.parent as? View }
            .first { it.tag is AlbumsAdapter.ItemTag }.findViewById<View>(ResIdsMain.moreButton).performClick()
        val menu = screenViews(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        assertEquals(listOf(item), (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).itemId })
        menu.performItemClick(null, 0, 0)
        runFor(30)
    }

    /** A tap on what shows [text]: the row of a list or grid it is in, or the nearest view that takes clicks. */
    private fun tap(activity: Activity, text: String) {
        var view: View = (screenViews(activity.window.decorView).first { it is TextView && it.text.toString() == text })
        while (!view.hasOnClickListeners() && view.parent !is AdapterView<*>) view = view.parent as View
        val list = view.parent as? AdapterView<*>
        if (view.hasOnClickListeners() || list == null) view.performClick() else list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)))
        runFor(30)
    }

    /** Whether a tap on the album screen's row of [track] plays it. */
    private fun playable(album: Activity, track: String) =
        generateSequence(screenViews(album.window.decorView).first { it is TextView && it.text.toString() == track }) { it.parent as? View }
            .first { it.id == ResIdsMain.trackRow }.hasOnClickListeners()

    private fun screenViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { screenViews(group.getChildAt(it)) } } ?: emptyList())
}
