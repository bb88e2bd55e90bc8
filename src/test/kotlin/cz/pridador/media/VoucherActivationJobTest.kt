package cz.pridador.media

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import cz.pridador.base.navigation.model.MenuDrawerItems
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.media.common.activity.activation.ProductVoucherActivationActivity
import cz.pridador.media.util.AlzaMediaApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppStartRunner
import start.bindMediaPlayerService
import start.pointAppAt
import start.runFor
import stubs.server.StandInServer
import user.UserRepository
import java.net.URL
import javax.inject.Provider
import javax.net.ssl.HttpsURLConnection

/** Activating a voucher code against the server stand-in, in the activation screen as the product voucher menu item opens it. */
@RunWith(AppStartRunner::class)
class VoucherActivationJobTest {

    private val server = StandInServer.start()
    private val app get() = RuntimeEnvironment.getApplication() as AlzaMediaApplication

    @After
    fun stop() = server.stop()

    /** Signs the stand-in's user in as the app's sign-in stores it. */
    private fun signIn() {
        pointAppAt(server, app)
        // A device has an ANDROID_ID, and Android answers Settings.System reads of it from Settings.Secure; Robolectric has neither.
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a17d0c3e4b1f200")
        val connection = URL(server.baseUrl + "/connect/token").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("grant_type=password&username=tester%40example.com&password=stand-in-pass".toByteArray()) }
        val token = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        val field = app.appComponent.javaClass.getDeclaredField("userWebMergeRepositoryProvider").apply { isAccessible = true }
        val users = (field.get(app.appComponent) as Provider<*>).get() as UserRepository<*, *>
        runBlocking { users.updateUserAuthorized(AuthToken(token["access_token"].asString, refreshToken = token["refresh_token"].asString)) }
    }

    @Test
    fun anUnknownCodeKeepsTheDialogOpenAndAKnownOneActivatesItsProduct() {
        signIn()
        bindMediaPlayerService(app)
        val intent = Intent(app, ProductVoucherActivationActivity::class.java)
            .putExtra(MenuDrawerItems.SELECTED_MENU_ITEM, MenuDrawerItems.PRODUCT_VOUCHER)
        val screen = Robolectric.buildActivity(ProductVoucherActivationActivity::class.java, intent).setup().get()
        runFor(2)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun activate(code: String) {
            dialog.findViewById<EditText>(R.id.voucher_code)!!.setText(code)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            runFor(30)
        }

        activate("NO-SUCH-CODE")
        assertTrue(dialog.isShowing)
        assertFalse(server.ownsProduct(5002))

        activate("standin-stars")
        assertTrue(server.ownsProduct(5002))
        assertEquals(app.getString(R.string.activation_succeeded), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
