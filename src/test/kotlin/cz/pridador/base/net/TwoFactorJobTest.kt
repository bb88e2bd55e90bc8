package cz.pridador.base.net

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.net.activity.twofactor.InitTwoFactorActivity
import cz.pridador.base.form.api.FormSubmitter
import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.net.activity.twofactor.TwoFactorActivity
import cz.pridador.base.net.api.twofactor.JsonTwoFactorApiRepository
import cz.pridador.base.net.di.NetworkModule
import cz.pridador.base.net.api.twofactor.TwoFactorApi2
import cz.pridador.base.net.viewmodel.twofactor.usecase.TwoFactorUseCase
import cz.pridador.base.payment.activity.fastorder.FastOrderActivity
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.media.R
import cz.pridador.media.audio.unused
import io.ktor.client.HttpClient
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.signIn
import start.startFastOrder
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer
import user.UserRepository

/**
 * Job 29, the two-factor challenge: the server answers the signed-in user's fast order with its two-factor demand; the
 * app's two-factor interceptor shows the server's message, the user asks for the code, types the code texted to the
 * phone, the app takes the new tokens and sends the call again, and the fast order loads.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TwoFactorJobTest {

    @Test
    fun aDemandedSecondFactorIsGivenByTheTextedCodeAndTheOrderGoesOn() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server))) as FragmentActivity
            signIn(server)
            server.demandTwoFactor()
            startFastOrder(tabs)
            // The fast order's info call meets the demand: the first dialog shows the server's message. The interceptor
            // waits 15 seconds for it, so the screens are followed here step by step.
            val order = next(tabs)
            assertEquals(FastOrderActivity::class.java, order.javaClass)
            val init = next(order)
            assertEquals(InitTwoFactorActivity::class.java, init.javaClass)
            val initDialog = (init.supportFragmentManager.findFragmentByTag("InitTwoFactorFragment") as DialogFragment).dialog as AlertDialog
            waitFor { initDialog.isShowing }
            assertEquals("Confirm this order with a code we text to your phone.",
                initDialog.findViewById<TextView>(R.id.message)!!.text.toString())
            initDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            // The server texts the code; the code dialog has a field for each digit, typed one at a time (each field's
            // changes settle for 10 ms before the fields are read), and the full code is sent.
            val codeScreen = next(init)
            assertEquals(TwoFactorActivity::class.java, codeScreen.javaClass)
            assertTrue(init.isFinishing)
            val code = Regex("\\d{4}$").find(server.sentSms().getValue("+420600000000"))!!.value
            val fields = ((codeScreen.supportFragmentManager.findFragmentByTag("TwoFactorFragment") as DialogFragment).dialog as AlertDialog)
                .findViewById<ViewGroup>(R.id.suggest_fl)!!
            waitFor { fields.childCount == code.length }
            code.forEachIndexed { index, digit ->
                fields.getChildAt(index).findViewById<EditText>(R.id.dialog_et).setText(digit.toString())
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }

            // The code checked, the call goes on with the new tokens and the fast order loads.
            waitFor { codeScreen.isFinishing }
            assertFalse(server.isTwoFactorDemanded())
            val button = order.findViewById<View>(R.id.action_btn)!!
            waitFor { button.isEnabled }
            runFor(10)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRejectionWhoseBodyIsNotJsonIsNoTwoFactorDemand() {
        // No form is sent here, so neither the client nor the upload helper is used.
        val uploads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FileUploadHelper::class.java)) { _, _, _ ->
            error("not used")
        } as FileUploadHelper
        val repository = JsonTwoFactorApiRepository(FormSubmitter(Provider<HttpClient> { error("not used") }, uploads),
            NetworkModule.provideSerialization())
        val response = Response.Builder()
            .request(Request.Builder().url("https://identity.example/connect/token").build())
            .protocol(Protocol.HTTP_1_1)
            .code(401)
            .message("Unauthorized")
            .body("<html><body>401 Unauthorized</body></html>".toResponseBody("text/html".toMediaType()))
            .build()
        assertFalse(repository.isTwoFactor(response))
    }

    @Test
    fun aCodeStartingWithZeroIsSent() = runBlocking {
        val sent = mutableListOf<Form>()
        val api = object : TwoFactorApi2 {
            override fun isTwoFactor(response: Response) = false
            override fun getAuthToken(form: Form): Flow<AuthToken> = emptyFlow<AuthToken>().also { sent += form }
        }
        // No token comes back here, so the user is not updated.
        val users = unused<UserRepository<*, *>>()
        val useCase = TwoFactorUseCase(users, api, { "loading" }, { "success" }, { "error" })
        val form = Form(Meta("verify"), listOf(Value.IntegerValue(name = "code")))
        val results = with(useCase) { flowOf(TwoFactorUseCase.TwoFactorData(form, 4, "0427")).process() }.toList()
        assertEquals(listOf("loading"), results)
        assertEquals(427, sent.single().values.single().value)
    }

    /** The activity [activity] (or the app) starts next, once it has; a time-out tells what [activity] shows. */
    private fun next(activity: FragmentActivity): FragmentActivity {
        waitFor(state = { screenTexts(activity) }) { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
