package cz.pridador.reader

import android.os.Environment
import android.view.MenuItem
import android.widget.ListView
import app.download2.DownloadStatus2
import app.reader.download.BookDownloader
import cz.pridador.media.util.AlzaMediaApplication
import cz.pridador.reader.activity.magazine.MagazineAttachmentActivity
import cz.pridador.reader.downloader.ReaderDownloadService
import cz.pridador.reader.model.ReaderContractDownload
import document.DecryptFileTask
import media.download.list.DownloadListAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import resources.R
import start.ActivityStack
import start.AppStartRunner
import start.allViews
import start.passFirstRun
import start.screenTexts
import start.selectTab
import start.signIn
import start.startFromLauncher
import start.tap
import start.waitFor
import stubs.server.StandInServer

/** Job 20: a magazine opened from the magazines tab lists its issues from the server stand-in; a tapped issue downloads, and tapped again is opened: its key read, the issue decrypted. Its attachments are listed, and one downloads. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The magazine decryptor's native library (Decryption) is not in the tree: instrumented, its loading and native calls do nothing.
@Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
class MagazineDetailJobTest {

    @Test
    fun aMagazineFromTheMagazinesTabShowsItsIssuesAndATappedIssueDownloadsAndIsOpenedWithItsKey() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as AlzaMediaApplication
            val stack = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(stack)
            signIn(server, app)
            selectTab(tabs, app.getString(R.string.magazines_title))
            waitFor { "Garden Monthly" in screenTexts(tabs) }

            tap(tabs, "Garden Monthly")
            val detail = stack.follow()
            waitFor { "Garden Monthly 1/2026" in screenTexts(detail) }

            // The service commands the app started so far (before this issue had a download row) are done with.
            while (shadowOf(app).nextStartedService != null) Unit
            tap(detail, "Garden Monthly 1/2026")
            fun status() = app.contentResolver.query(ReaderContractDownload.Downloads.CONTENT_URI, arrayOf("download_status"), "intId=?", arrayOf("8101"), null)!!
                .use { if (it.moveToFirst()) it.getString(0) else null }
            waitFor { status() != null }

            // Android runs the download service the app started, on a device with its storage mounted and room to spare.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000)
            generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == ReaderDownloadService::class.java.name }
                .forEach { Robolectric.buildService(ReaderDownloadService::class.java, it).create().startCommand(0, 1) }
            waitFor(state = { status().toString() }) { status() == DownloadStatus2.COMPLETED.toString() }

            // The issue list reloads its rows after the download row changed. Tapped again, the downloaded issue is opened: its stored
            // key decrypts with the installation id (else "Cannot get key") and the issue is decrypted into the PDF viewer's file. The DRM
            // library is not here (README), so that file never appears and the app says so.
            fun rowStatus() = allViews(detail.window.decorView).mapNotNull { it.tag as? DownloadListAdapter.DownloadViewHolder }
                .firstOrNull { it.intId == 8101 }?.downloadStatus
            waitFor(state = { rowStatus().toString() }) { rowStatus() == DownloadStatus2.COMPLETED.toString() }
            tap(detail, "Garden Monthly 1/2026")
            val noDecryptedFile = "The path ${DecryptFileTask.getOutputFilePath()} does not exist."
            waitFor(state = { ShadowToast.getTextOfLatestToast().toString() }) { ShadowToast.getTextOfLatestToast() == noDecryptedFile }

            // The issue's menu offers its attachments: their screen lists the one the server has, and the attachment tapped downloads.
            allViews(detail.window.decorView).first { (it.tag as? DownloadListAdapter.DownloadViewHolder)?.intId == 8101 }
                .findViewById<android.view.View>(R.id.action_button).performClick()
            val menu = allViews(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
            menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.menu_attachments }, 0)
            val attachments = stack.follow() as MagazineAttachmentActivity
            waitFor { "Seed Calendar" in screenTexts(attachments) }
            while (shadowOf(app).nextStartedService != null) Unit
            tap(attachments, "Seed Calendar")
            fun attachmentStatus() = app.contentResolver.query(ReaderContractDownload.Downloads.CONTENT_URI, arrayOf("download_status"), "intId=?", arrayOf("8111"), null)!!
                .use { if (it.moveToFirst()) it.getString(0) else null }
            waitFor { attachmentStatus() != null }
            generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == ReaderDownloadService::class.java.name }
                .forEach { Robolectric.buildService(ReaderDownloadService::class.java, it).create().startCommand(0, 1) }
            waitFor(state = { attachmentStatus().toString() }) { attachmentStatus() == DownloadStatus2.COMPLETED.toString() }
        } finally {
            server.stop()
            // The downloader is one per process, holding the application of the test that made it.
            BookDownloader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
