package cz.pridador.reader

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.reader.download.BookDownloader
import cz.pridador.media.util.AlzaMediaApplication
import cz.pridador.reader.fragment.magazine.MagazineListScreen
import cz.pridador.reader.model.ReaderContractDownload
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allViews
import start.prepareDevice
import start.screenTexts
import start.signIn
import start.waitFor
import stubs.server.StandInServer

/** Job 20: a magazine opened from the magazines tab lists its issues from the server stand-in, and a tapped issue starts downloading. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The magazine decryptor's native library (Decryption) is not in the tree: instrumented, its loading and native calls do nothing.
@Config(instrumentedPackages = ["document.", "cz.pridador.decryptor."])
class MagazineDetailJobTest {

    @Test
    fun aMagazineFromTheListShowsItsIssuesAndATappedIssueIsQueuedForDownload() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as AlzaMediaApplication
            prepareDevice(server, app)
            signIn(server, app)
            val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            tab.supportFragmentManager.beginTransaction().add(android.R.id.content, MagazineListScreen().createNewInstance()).commitNow()
            waitFor { "Garden Monthly" in screenTexts(tab) }

            tap(tab, "Garden Monthly")
            val detail = ActivityStack(tab).follow()
            waitFor { "Garden Monthly 1/2026" in screenTexts(detail) }

            tap(detail, "Garden Monthly 1/2026")
            waitFor { app.contentResolver.query(ReaderContractDownload.Downloads.CONTENT_URI, null, "intId=?", arrayOf("8101"), null)!!.use { it.count == 1 } }
        } finally {
            server.stop()
            // The downloader is one per process, holding the application of the test that made it.
            BookDownloader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** Taps the row that shows [text], as a finger on its title does. */
    private fun tap(activity: Activity, text: String) {
        val title = allViews(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }
}
