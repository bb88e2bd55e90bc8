/*
 * Drives CaptchaViewModel through one captcha round. The start event loads the navigation, the
 * typed code enters the state, Retry sends it and Cancel closes with OK. Each event is followed by
 * a wait on the state for its effect before the next one is sent, so the intents take effect in
 * that order. The repository records what is sent, the store keeps nothing and the logger ignores
 * every call.
 */
package cz.pridador.base.net.viewmodel.captcha

import android.app.Application
import app.logging.api.EventLogger
import app.navigation.result.ResultCommand
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.net.model.data.captcha.AlzaCaptcha
import cz.pridador.base.net.model.data.captcha.CaptchaNavigation
import cz.pridador.base.net.model.data.captcha.CaptchaSolution
import cz.pridador.base.net.repository.CaptchaRepository
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptchaViewModelTest {

    /**
     * Filled by sendCaptchaSolution with one (url, solution) pair per send, in order.
     */
    private val sent = mutableListOf<Pair<String, String>>()

    private val repository = object : CaptchaRepository {
        // Emits a single navigation holding both captcha kinds, each action with its own form
        // meta.
        override fun getNavigation(): Flow<CaptchaNavigation> = flowOf(
            CaptchaNavigation(
                alzaCaptcha = AppAction("", Form(Meta("captcha")), true),
                androidRecaptcha = AppAction("", Form(Meta("recaptcha")), false),
            )
        )

        // The captcha's meta "validate" becomes the address the solution goes to: typing "x7k2"
        // and retrying records "validate" to "x7k2".
        override suspend fun loadAlzaCaptchaCode(url: String) = AlzaCaptcha("", Meta("validate"))

        override fun sendCaptchaSolution(url: String, token: CaptchaSolution): Flow<Unit> {
            sent += url to token.solution
            return flowOf(Unit)
        }
    }

    /**
     * set drops every value and get returns null for any key, so nothing is restored into the view
     * model's state.
     */
    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    /**
     * Every call on this logger returns null and has no effect.
     */
    private val eventLogger = Proxy.newProxyInstance(
        EventLogger::class.java.classLoader, arrayOf(EventLogger::class.java)
    ) { _, _, _ -> null } as EventLogger

    @Test
    fun aTypedCodeIsSentToTheCaptchaAndTheScreenClosesWithOk() = runBlocking {
        val viewModel = CaptchaViewModel(repository, eventLogger).also { it.start(store, NoOpLogger) }
        val scope = CoroutineScope(Dispatchers.IO)
        viewModel.acceptIntents(scope, flowOf(CaptchaEvent.OnViewInitialized(isRecaptchaPossible = false)))
        // Each wait has a 30-second limit, so a state that never comes fails the test instead of
        // hanging it.
        withTimeout(30000) { viewModel.state.first { it.showCaptchaState is DataResult.Success } }

        viewModel.acceptIntents(scope, flowOf(CaptchaEvent.OnCodeChanged("x7k2")))
        withTimeout(30000) { viewModel.state.first { it.alzaCaptchaCode == "x7k2" } }
        // Retry sends the code held in the state, which is why the wait on alzaCaptchaCode must
        // come first.
        viewModel.acceptIntents(scope, flowOf(CaptchaEvent.Retry))
        withTimeout(30000) { viewModel.state.first { it.confirmationState is PlaceHolderState.Success } }
        assertEquals(listOf("validate" to "x7k2"), sent)

        viewModel.acceptIntents(scope, flowOf(CaptchaEvent.Cancel))
        // Cancel after a confirmed solution yields a ResultCommand whose result is checked to be
        // OK.
        val command = withTimeout(30000) { viewModel.state.first { it.navCommand is ResultCommand } }.navCommand
        assertEquals(FinishCommand2.ResultCode.OK, (command as ResultCommand).result)
    }
}
