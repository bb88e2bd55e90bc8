package cz.pridador.media.audio

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkManager
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.layOut
import cz.pridador.media.audio.fragment.AudiobookDetailFragment
import cz.pridador.media.audio.fragment.AudiobookLibraryFragment
import cz.pridador.media.audio.fragment.FullscreenPlayerDialogFragment
import cz.pridador.media.audio.model.DownloadViewStatus
import cz.pridador.media.audio.model.PlayViewStatus
import cz.pridador.media.util.AlzaMediaApplication
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.allViews
import start.clickText
import start.composeNodes
import start.passFirstRun
import start.prepareWorkManager
import start.runFor
import start.screenTexts
import start.selectTab
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * The track download and notification jobs: a track of the stand-in's audiobook 9001, downloaded from its detail
 * by the app's download work, makes the app post its download notification; Android finds the activity for the tap's
 * intent in the manifest, and the tap opens the audiobook's detail. The track plays from its file (media notification,
 * mini players, full screen, whose controls pause, play and seek it and set the speed and sleep timer through their forms). The detail's popup
 * menu then deletes the downloaded track.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AudiobookNotificationJobTest.DeviceAudioTrack::class])
class AudiobookNotificationJobTest {

    @Test
    fun aTrackDownloadedFromTheDetailNotifiesAndItsTapOpensTheAudiobookDetail() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as AlzaMediaApplication
            // A device with its storage mounted and room to spare, whose WorkManager runs the app's download work.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000)
            prepareWorkManager(app)
            // The network is a Wi-Fi one (the downloader counts a network with no transport as offline).
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val wifi = ShadowNetworkCapabilities.newInstance()
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(wifi).addCapability(it) }
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
            // Animations off, as on a test device: the spinners of a pending track and of a loading player ask Compose for
            // frames without end, which Robolectric's clock then never gets past.
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            val stack = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(stack)
            signIn(server)
            selectTab(tabs, "Audiobooks")
            fun library() = allFragments(tabs).filterIsInstance<AudiobookLibraryFragment>()
                .firstOrNull()?.viewModel?.state?.value?.contentState
            waitFor(30, state = { "${library()} ${screenTexts(tabs)}" }) { "The Quiet Orbit (audio)" in screenTexts(tabs) }

            // The library's row opens the detail; its list moves on to the tracks, below the cover.
            clickText(tabs, "The Quiet Orbit (audio)")
            val detail = stack.follow()
            showTracks(detail)

            // Track 1's download button: the app's download work fetches the stand-in's WAV into the external files.
            trackClicks(detail, "Chapter 1")[1]()
            // The app names the file after the track, with the extension of a type it knows (mp3 for audio/wav).
            fun wav() = app.getExternalFilesDir(null)!!.walk().firstOrNull { it.isFile && it.name.startsWith("Chapter_1") }
            // The state of the app's download work, told when the wait times out.
            fun downloadWork() = runCatching { WorkManager.getInstance(app).getWorkInfosForUniqueWork("downloadWorker").get(5, TimeUnit.SECONDS).map { it.state } }
            fun notices() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            fun track1(shown: Activity = detail) = allFragments(shown).filterIsInstance<AudiobookDetailFragment>().firstOrNull()
                ?.viewModel?.state?.value?.contentState?.getData()?.tracks?.first()
            waitFor(30, state = { "${wav()} ${track1()?.downloadViewStatus} ${notices().map { it.extras }} ${downloadWork()}" }) {
                wav()?.readText()?.startsWith("RIFF") == true && track1()?.downloadViewStatus == DownloadViewStatus.Downloaded &&
                    notices().singleOrNull()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "The Quiet Orbit (audio) - Chapter 1"
            }

            val posted = notices().single()
            val tap = shadowOf(posted.contentIntent).savedIntent
            fun opener(tap: Intent) = app.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)
            val target = opener(tap)
            assertNotNull("no activity takes ${tap.action}", target)
            val intent = Intent(tap).setClassName(target!!.activityInfo.packageName, target.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val proxy = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity::class.java), intent).setup().get()
            runFor()
            val opened = ActivityStack(proxy).follow()
            waitFor(state = { "${opened.javaClass.name} ${allFragments(opened)} ${screenTexts(opened)}" }) {
                allFragments(opened).any { it is AudiobookDetailFragment } &&
                    "The Quiet Orbit (audio)" in screenTexts(opened)
            }

            // Track 1 plays from its file: the detail's mini player shows the audiobook's current track (the stand-in's track 1
            // lasts two seconds, then the queue moves on to Chapter 2, ten minutes long, which plays from the stand-in at the
            // device's pace: DeviceAudioTrack); back in the library, its mini player opens the full screen.
            fun miniPlayer() = allFragments(detail).filterIsInstance<AudiobookDetailFragment>().firstOrNull()?.viewModel?.state?.value?.playerContentState
            trackClicks(detail, "Chapter 1", steps = 0)[0]()
            val chapters = listOf("Chapter 1", "Chapter 2")
            // Playing in the background: the media session service posts its media notification for the track (checked at
            // once: it goes when the player stops), whose tap, like the download notification's, opens the audiobook's detail.
            fun mediaNotice() = notices().firstOrNull { it.extras.getString(Notification.EXTRA_TEMPLATE) == Notification.MediaStyle::class.java.name }
            waitFor(30, state = { "${miniPlayer()} ${notices().map { it.extras }}" }) {
                mediaNotice()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() in chapters
            }
            val mediaTap = shadowOf(mediaNotice()!!.contentIntent).savedIntent
            assertEquals(tap.action, mediaTap.action)
            assertEquals(target.activityInfo.name, opener(mediaTap)?.activityInfo?.name)
            waitFor(30, state = { "${miniPlayer()} ${screenTexts(detail)}" }) {
                layOut(detail)
                miniPlayer()?.getData()?.let { it.audiobookTitle == "The Quiet Orbit (audio)" && screenTexts(detail).count { text -> text == it.trackTitle } == 2 } == true
            }
            (detail as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            runFor(30)
            val shelf = stack.follow()
            // The tabs come back showing Home: the Audiobooks tab again.
            selectTab(shelf, "Audiobooks")
            waitFor(state = { "${allFragments(shelf, visibleOnly = true)} ${screenTexts(shelf)}" }) {
                layOut(shelf); allFragments(shelf, visibleOnly = true).none { it is AudiobookDetailFragment } && chapters.any { it in screenTexts(shelf) }
            }
            clickText(shelf, chapters.first { it in screenTexts(shelf) })
            val full = stack.follow()
            fun player() = allFragments(full).filterIsInstance<FullscreenPlayerDialogFragment>().firstOrNull()?.viewModel?.state?.value?.playerContentState?.getData()
            // The full screen shows the audiobook's current track.
            waitFor(30, state = { "${full.javaClass.name} ${allFragments(full)} ${player()} ${screenTexts(full)}" }) {
                player()?.trackTitle.let { it in chapters && it in screenTexts(full) }
            }

            // The full screen's controls as a user taps them. Chapter 2 plays on; the play/pause button (the middle one of the
            // round buttons below the seek bar: previous, play/pause, next) pauses it where it is and plays it on again.
            waitFor(30, state = { "${player()}" }) { player()?.run { trackTitle == "Chapter 2" && playViewStatus == PlayViewStatus.PLAY && trackLengthSeconds == 600L } == true }
            fun seekBar() = allViews(full.window.decorView).flatMap(::composeNodes).first { SemanticsActions.SetProgress in it.config }
            fun playPause() = seekBar().parent!!.children.filter { SemanticsActions.OnClick in it.config && under(it).none { node -> SemanticsProperties.Text in node.config } }[1]
                .config[SemanticsActions.OnClick].action!!.invoke()
            playPause()
            waitFor(state = { "${player()}" }) { player()?.playViewStatus == PlayViewStatus.PAUSE }
            val pausedAt = player()!!.playProgressSeconds
            runFor(20)
            assertEquals(pausedAt, player()!!.playProgressSeconds)
            playPause()
            waitFor(state = { "$pausedAt ${player()}" }) { player()!!.run { playViewStatus == PlayViewStatus.PLAY && playProgressSeconds > pausedAt } }
            // The seek bar, moved to the fifth minute, has the player play on from there (the time below it shows it).
            seekBar().config[SemanticsActions.SetProgress].action!!.invoke(300f)
            waitFor(state = { "${player()} ${screenTexts(full)}" }) {
                player()!!.run { playViewStatus == PlayViewStatus.PLAY && playProgressSeconds in 301L..330L } && screenTexts(full).any { it.startsWith("5:") }
            }
            // Paused again, the playing speed and the sleep timer are picked in their forms, which hand them back to the player
            // (the timer counts down only while the track plays).
            playPause()
            waitFor(state = { "${player()}" }) { player()?.playViewStatus == PlayViewStatus.PAUSE }
            fun pick(control: String, option: Regex) {
                clickText(full, control, steps = 5)
                val form = stack.follow() as FragmentActivity
                fun formDialog() = (form.supportFragmentManager.findFragmentByTag("DynamicFormFragment") as DialogFragment?)?.dialog as AlertDialog?
                waitFor(state = { "${form.supportFragmentManager.fragments}" }) { formDialog() != null }
                val dialog = formDialog()!!
                waitFor(state = { screenTexts(dialog.window!!) }) { screenTexts(dialog.window!!).any(option::matches) }
                clickText(form, screenTexts(dialog.window!!).first(option::matches), steps = 5)
                waitFor { dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility == View.VISIBLE }
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                waitFor { form.isFinishing }
                assertEquals(full, stack.follow())
            }
            // 0.75x, with the device's decimal separator.
            pick("Playback speed title", Regex("0.75x"))
            waitFor(state = { "${player()}" }) { player()?.playerSpeedSet == true }
            pick("Sleep timer title", Regex.fromLiteral("Sleep timer minute 5"))
            waitFor(state = { "${player()} ${screenTexts(full)}" }) { "05:00" in screenTexts(full) }

            // The downloaded track's button, in the detail the notification opened, shows the popup menu whose item deletes the
            // track: the app takes its file away and shows it as not downloaded again.
            val file = wav()!!
            showTracks(opened)
            assertEquals(DownloadViewStatus.Downloaded, track1(opened)?.downloadViewStatus)
            fun menu() = rootViews().flatMap(::allViews).flatMap(::composeNodes)
                .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { text -> text.text == "Delete downloaded" } == true }
            try {
                trackClicks(opened, "Chapter 1", steps = 0)[1]()
                stepUntil(state = { "${track1(opened)?.downloadViewStatus}" }) { menu() != null }
                generateSequence(menu()) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
                stepUntil(state = { "${file.exists()} ${track1(opened)?.downloadViewStatus} ${menu()}" }) { menu() == null }
            } finally {
                // From here frames come only as the clock moves on, so that a popup left showing can't keep the looper busy.
                ShadowChoreographer.setPaused(true)
            }
            waitFor(30, state = { "${file.exists()} ${track1(opened)?.downloadViewStatus}" }) {
                !file.exists() && track1(opened)?.downloadViewStatus == DownloadViewStatus.NotDownloaded
            }
        } finally {
            server.stop()
        }
    }

    /**
     * A device's audio output: the track's playback head moves on with the clock while it plays, up to what the player has
     * written (Robolectric's takes each written frame as played at once, and a track then plays out in a step or two).
     */
    @Implements(AudioTrack::class)
    class DeviceAudioTrack : ShadowAudioTrack() {
        @RealObject
        private lateinit var track: AudioTrack
        private var head = 0L
        private var at = 0L

        @Implementation
        override fun getPlaybackHeadPosition(): Int {
            val now = SystemClock.uptimeMillis()
            if (track.playState == AudioTrack.PLAYSTATE_PLAYING) head += (now - at) * track.sampleRate / 1000
            at = now
            head = minOf(head, super.getPlaybackHeadPosition().toLong())
            return head.toInt()
        }

        /** The head moves on from the start of play, not from when it was last read. */
        @Implementation
        override fun play() {
            getPlaybackHeadPosition()
            super.play()
        }
    }

    /** The detail's list, moved on to the tracks below the cover. */
    private fun showTracks(detail: Activity) = waitFor(state = { "${allFragments(detail, visibleOnly = true)} ${screenTexts(detail)}" }) {
        layOut(detail)
        list(detail)?.let { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(5) }
        list(detail)?.let { under(it) }.orEmpty().any { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { text -> text.text == "Chapter 1" } == true }
    }

    private fun list(activity: Activity) =
        allViews(activity.window.decorView).filter { it.isShown }.flatMap(::composeNodes).firstOrNull { SemanticsActions.ScrollToIndex in it.config }

    /** The root views of every window the app shows (a popup menu's among them). */
    private fun rootViews(): List<View> = WindowManagerGlobal.getInstance().let { windows -> windows.viewRootNames.map(windows::getRootView) }

    /**
     * Lets the app run until [condition] holds while a popup shows: the popup asks for a frame on every frame, so the main
     * looper is never idle; its tasks run one by one, a bounded number a step, each frame moving the clock on.
     */
    private fun stepUntil(state: () -> Any, condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(100)
            repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
        }
        assertTrue("timed out ${state()}", condition())
    }

    private fun under(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::under)

    /** The click actions in the list's row of track [title] (not the mini player's): the row's own (play), then its buttons' (download, delete). */
    private fun trackClicks(activity: Activity, title: String, steps: Int = 30): List<() -> Unit> {
        val label = under(list(activity)!!)
            .first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { text -> text.text == title } == true }
        val row = generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }
        return under(row).filter { SemanticsActions.OnClick in it.config }.map { { it.config[SemanticsActions.OnClick].action!!.invoke(); runFor(steps) } }
    }
}
