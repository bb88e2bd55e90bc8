package cz.pridador.base.payment

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.configuration2.ConfigurationProviderImpl
import app.dialog2.ServiceProvider
import app.provider.ProviderFactory
import com.russhwolf.settings.SharedPreferencesSettings
import cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory
import cz.pridador.base.lib.net.common.cookies.AlzaCookieStorage
import cz.pridador.base.lib.net.common.cookies.SyncCookiesManager
import cz.pridador.base.net.di.HttpClientFactory
import cz.pridador.base.net.di.HttpClientModule
import cz.pridador.base.net.di.JsonFactory
import cz.pridador.base.net.di.SvcKtorClientFactory
import cz.pridador.base.payment.activity.fastorder.PaymentGatewayWebActivity
import cz.pridador.base.payment.di.FastOrderServiceFactory
import cz.pridador.base.payment.di.FastOrderViewModelFactory
import cz.pridador.base.payment.fragment.fastorder.ProductPaymentRequest
import cz.pridador.base.payment.navigation.PaymentCoordinatorFactory
import cz.pridador.base.payment.navigation.command.GatewayUrlCommand
import cz.pridador.base.payment.navigation.PaymentGatewayWebCommand
import cz.pridador.base.payment.navigation.PaymentNavigationFactory
import cz.pridador.base.payment.repository.PaymentGatewayRepositoryFactory
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewModel
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewState
import cz.pridador.base.payment.viewmodel.googlepay.usecase.GooglePayUseCaseFactory
import cz.pridador.base.paymentcard.di.PaymentCardsServiceFactory
import cz.pridador.base.paymentcard.repository.CostEstimationApiRepositoryFactory
import cz.pridador.base.paymentcard.repository.PaymentCardRepositoryFactory
import cz.pridador.base.serverconfig.repository.ServerRepositoryImplFactory
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.model.data.WebParamsWrapper
import device.display.DisplayInfo
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import navigation.dummy.DummyOrderNavigationFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import paymentstrings.StringIds
import start.pointAppAt
import start.standInToken
import stubs.server.StandInServer

/**
 * Buying by fast order against the server stand-in over https: the view model built by the component's own factory
 * (FastOrderViewModelFactory) over the app's svc Ktor client, fast-order repository, card repository and
 * payment-response navigator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FastOrderJobTest {

    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    /** An implementation whose members answer nothing (flows never emit). */
    private inline fun <reified T : Any> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when {
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> false
                method.name == "toString" -> T::class.java.simpleName
                method.name == "logParseTime" -> (args[0] as () -> Any?)()
                Flow::class.java.isAssignableFrom(method.returnType) -> MutableSharedFlow<Any?>()
                NavCommand::class.java.isAssignableFrom(method.returnType) -> NavCommand.doNothing()
                method.returnType == String::class.java -> "stand-in"
                else -> null
            }
        } as T

    /** The app's svc Ktor client as its component builds it, over OkHttp carrying the signed-in user's token. */
    private val svc by lazy {
        val token = standInToken(server)["access_token"].asString
        val context = RuntimeEnvironment.getApplication()
        pointAppAt(server, context)
        val settings = SharedPreferencesSettings.Factory(context)
        val okHttp = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val cookies = AlzaCookieStorage(ConfigurationProviderImpl(DisplayInfo { context }), settings, SyncCookiesManager())
        val module = HttpClientModule()
        val client = HttpClientFactory.provideHttpClient(module, { okHttp }, json, cookies, fake())
        SvcKtorClientFactory.provideSvcKtorClient(module, { client }, ServerRepositoryImplFactory.newServerRepositoryImpl(settings))
    }

    private val json = JsonFactory.provideInstance()

    private val activity: FragmentActivity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** The view model as the component joins it (FastOrderViewModelFactory's arguments from the same factories). */
    private fun viewModel(): FastOrderViewModel {
        val cardsService = Provider { PaymentCardsServiceFactory.providePaymentCardsService { svc } }
        val repository = PaymentGatewayRepositoryFactory.newInstance({ FastOrderServiceFactory.newInstance { svc } }, fake(), json)
        val responseNavigator = PaymentCoordinatorFactory.newInstance(
            DynamicFormNavigationRouterFactory.provide(), PaymentNavigationFactory.newInstance(fake()), fake())
        val creator = FastOrderViewModelFactory.newInstance(
            fake(), repository, PaymentCardRepositoryFactory.newRepository(cardsService, fake(), json),
            CostEstimationApiRepositoryFactory.newCostEstimationApiRepository(cardsService), responseNavigator, fake(),
            DummyOrderNavigationFactory.newInstance(), fake(), GooglePayUseCaseFactory.newInstance(fake()),
            ServiceProvider.createService(), ProviderFactory.create(),
        )
        return (creator.create(androidx.lifecycle.SavedStateHandle()) as FastOrderViewModel) // the creator starts it
    }

    private fun FastOrderViewModel.awaitState(what: (FastOrderViewState) -> Boolean): FastOrderViewState {
        val end = System.currentTimeMillis() + 20_000
        while (!what(state.value)) {
            check(System.currentTimeMillis() < end) { "timed out in state ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state.value
    }

    /**
     * Orders product 5002 as the fast-order screen does (view loaded, then the order button), which opens the unpaid
     * order's payment gateway; once the order is paid there, the gateway sends the browser to its result address,
     * which the payment-result navigator takes as a success.
     */
    @Test
    fun aFastOrderIsPaidThroughItsPaymentGateway() {
        val viewModel = viewModel()
        val scope = CoroutineScope(Dispatchers.IO)
        viewModel.acceptIntents(scope, flowOf(FastOrderAction.OnViewLoaded("5002", 1, null, 1)))
        val loaded = viewModel.awaitState { it.options != null || it.errorVisible }
        assertFalse("options failed: ${loaded.errorMessage}", loaded.errorVisible)

        viewModel.acceptIntents(scope, flowOf(FastOrderAction.OnOrderClicked))
        viewModel.awaitState { it.navCommand is PaymentGatewayWebCommand }.navCommand.execute(activity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentGatewayWebActivity::class.java.name, started.component?.className)
        val gateway = started.getParcelableExtra<WebParamsWrapper>("WebParamsWrapper")!!.params.request.url
        assertTrue(gateway, gateway.startsWith(server.baseUrl + "/payment/gateway/"))
        val order = gateway.substringAfterLast('/')
        assertFalse(server.isOrderPaid(order))
        assertEquals(null, gatewayRedirect(gateway))

        server.setOrderPaid(order)
        // The command the gateway's web client resolves each page with, on the component's result navigator.
        GatewayUrlCommand(gatewayRedirect(gateway)!!, PaymentNavigationFactory.newInstance(fake()), ProductPaymentRequest(1, "5002"),
            fake(), fake()).execute(activity)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(activity.getString(StringIds.productPaymentSuccess), ShadowToast.getTextOfLatestToast())
    }

    /** Asks for the gateway page as its browser would, without following redirects: where it sends the browser, or null. */
    private fun gatewayRedirect(url: String): String? {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }
}
