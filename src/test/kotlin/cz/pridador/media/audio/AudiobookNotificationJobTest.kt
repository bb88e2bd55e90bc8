package cz.pridador.media.audio

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import cz.pridador.base.api.downloader.api.model.AdditionalDownloadInfo
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.audio.fragment.AudiobookDetailFragment
import cz.pridador.media.audio.fragment.AudiobookLibraryFragment
import cz.pridador.media.audio.model.DownloadNotification
import cz.pridador.media.audio.notification.DownloadNotifier
import cz.pridador.media.util.AlzaMediaApplication
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.selectTab
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer
import javax.inject.Provider

/**
 * Issue 12's notification job: while a track of the stand-in's audiobook 9001 downloads, the app posts its download
 * notification; Android finds the activity for the tap's intent in the manifest, and the tap opens the audiobook's detail.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AudiobookNotificationJobTest {

    @Test
    fun theDownloadNotificationsTapOpensTheAudiobookDetail() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
            signIn(server)
            selectTab(tabs, "Audiobooks")
            fun library() = allFragments(tabs).filterIsInstance<AudiobookLibraryFragment>()
                .firstOrNull()?.viewModel?.state?.value?.contentState
            waitFor(30, state = { "${library()} ${screenTexts(tabs)}" }) { "The Quiet Orbit (audio)" in screenTexts(tabs) }

            val app = tabs.application as AlzaMediaApplication
            val notifier = (app.appComponent.javaClass.getDeclaredField("provideDownloadNotificationProvider")
                .apply { isAccessible = true }.get(app.appComponent) as Provider<*>).get() as DownloadNotifier
            notifier.notifyDownload(DownloadNotification(DownloadWithAdditionalInfo(
                Download("9001-9101", 9001, 9101, "9101.wav", DownloadStatus.DOWNLOADING, 40, Category.AUDIOBOOK),
                AdditionalDownloadInfo(childName = "Chapter 1", parentName = "The Quiet Orbit (audio)", childOrderPosition = 1,
                    directoryPath = app.filesDir.path, dateAdded = 0)), downloadQueueSize = 0, pendingItemsCount = 2))
            runFor(10)

            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            val tap = shadowOf(posted.contentIntent).savedIntent
            val target = app.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)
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
        } finally {
            server.stop()
        }
    }
}
