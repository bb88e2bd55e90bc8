package cz.pridador.reader

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.reader.download.BookDownloader
import com.google.gson.JsonParser
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.media.util.AlzaMediaApplication
import cz.pridador.reader.fragment.magazine.MagazineListScreen
import cz.pridador.reader.model.ReaderContractDownload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.bindMediaPlayerService
import start.pointAppAt
import start.screenTexts
import start.waitFor
import stubs.server.StandInServer
import user.UserRepository
import java.net.URL
import javax.inject.Provider
import javax.net.ssl.HttpsURLConnection

/** Job 20: a magazine opened from the magazines tab lists its issues from the server stand-in, and a tapped issue starts downloading. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The magazine decryptor's native library (Decryption) is not in the tree: instrumented, its loading and native calls do nothing.
@Config(instrumentedPackages = ["document", "cz.pridador.decryptor"])
class MagazineDetailJobTest {

    @Test
    fun aMagazineFromTheListShowsItsIssuesAndATappedIssueIsQueuedForDownload() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as AlzaMediaApplication
            pointAppAt(server, app)
            // A device has an ANDROID_ID, and Android answers Settings.System reads of it from Settings.Secure; Robolectric has neither.
            android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
            android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
            signIn(server, app)
            bindMediaPlayerService(app)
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
        val title = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The app's signed-in user, as its sign-in stores the Identity service's token. */
    private fun signIn(server: StandInServer, app: AlzaMediaApplication) {
        val connection = URL(server.baseUrl + "/connect/token").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("grant_type=password&username=tester%40example.com&password=stand-in-pass".toByteArray()) }
        val token = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        val field = app.appComponent.javaClass.getDeclaredField("userWebMergeRepositoryProvider").apply { isAccessible = true }
        val users = (field.get(app.appComponent) as Provider<*>).get() as UserRepository<*, *>
        runBlocking { users.updateUserAuthorized(AuthToken(token["access_token"].asString, refreshToken = token["refresh_token"].asString)) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustStandIn() {
            StandInServer.trustInThisJvm()
        }
    }
}
