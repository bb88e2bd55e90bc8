package cz.pridador.music

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.musicplayer.MusicPlayerService
import com.google.gson.JsonParser
import cz.pridador.base.action.resolver.di.ActionResolverWithException
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.AppActionResult
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.media.util.AlzaMediaApplication
import app.download2.ContentType
import cz.pridador.music.model.Contract
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStartRunner
import start.bindMediaPlayerService
import start.pointAppAt
import start.waitFor
import stubs.server.StandInServer
import user.UserRepository
import java.net.URL
import javax.inject.Provider
import javax.net.ssl.HttpsURLConnection

/** Job 25: music opened the app's way fetches the signed-in user's library from the stand-in and stores its album. */
@RunWith(AppStartRunner::class)
class MusicJobTest {

    @Test
    fun musicStoresTheStandInsAlbum() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as AlzaMediaApplication
            pointAppAt(server, app)
            // A device has an ANDROID_ID, and Android answers Settings.System reads of it from Settings.Secure; Robolectric has neither.
            android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
            android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
            signIn(server, app)
            bindMediaPlayerService(app)
            // Android runs the music player service the screen binds.
            val player = Robolectric.buildService(MusicPlayerService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), player.onBind(Intent()))
            // The app's music action (the "navigationMusic" link) opens music through its intent.
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val result = runBlocking { resolver(app).resolveAction(AppAction("navigationMusic", Form(Meta("")), true)) }
            (result as AppActionResult.Navigation).navCommand.execute(host)
            val open = shadowOf(host).nextStartedActivity
            val target = app.packageManager.resolveActivity(open, 0)!!.activityInfo
            Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity::class.java), open.setClassName(app, target.name)).setup()
            // The screen fetches the signed-in user's library from the stand-in and stores its album.
            val albums = Contract.Albums.getContentUri(ContentType.MUSIC.id, false, Contract.GroupData.getLibraryGroupId())
            waitFor { app.contentResolver.query(albums, arrayOf("name"), null, null, null)!!.use { it.moveToFirst() && it.getString(0) == "Night Trains" } }
        } finally {
            server.stop()
        }
    }

    private fun resolver(app: AlzaMediaApplication): ActionResolverWithException {
        val field = app.appComponent.javaClass.getDeclaredField("actionResolverWithExceptionProvider").apply { isAccessible = true }
        return (field.get(app.appComponent) as Provider<*>).get() as ActionResolverWithException
    }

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
