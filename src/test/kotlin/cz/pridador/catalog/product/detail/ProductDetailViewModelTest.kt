package cz.pridador.catalog.product.detail

import android.app.Application
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.api.detail.misc.navigation.model.DeviceParams
import cz.pridador.base.api.device.api.model.Device
import cz.pridador.base.api.device.api.model.Platform
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.reminder.util.ReminderAlarmScheduler
import cz.pridador.catalog.detail.review.api.DetailReviewKtorService
import cz.pridador.catalog.detail.review.model.list.data.ComplaintRateType
import cz.pridador.catalog.detail.review.model.list.data.ReviewStats
import cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository
import cz.pridador.catalog.product.detail.api.ProductDetailKtorService
import cz.pridador.catalog.product.detail.repository.ProductDetailApiRepository
import cz.pridador.catalog.product.detail.util.ProductDetailReminderActions
import cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewModel
import formapi.FormService
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.URLProtocol
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.host
import io.ktor.client.request.port
import io.ktor.client.statement.HttpStatement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.lang.reflect.Proxy
import javax.inject.Provider

@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailViewModelTest {

    /**
     * Started when the test instance is built, so each test gets its own server; the After method
     * shuts it down.
     */
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    /** An implementation whose named members answer as given; any other Flow never emits. */
    private inline fun <reified T : Any> fake(vararg answers: Pair<String, Any?>): T {
        // Answers are looked up by method name alone, so overloads share one answer, and of
        // repeated names the last pair wins.
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
            when {
                // A named answer is returned as given, null included.
                method.name in byName -> byName[method.name]
                // Object methods get answers of their own types, since the fallback Unit would not
                // fit them.
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> false
                method.name == "toString" -> T::class.java.simpleName
                // A new SharedFlow without replay on each call: collecting it suspends, and
                // nothing is ever emitted into it.
                Flow::class.java.isAssignableFrom(method.returnType) -> MutableSharedFlow<Any?>()
                NavCommand::class.java.isAssignableFrom(method.returnType) -> NavCommand.doNothing()
                // Only the Boolean primitive has a default; every other return type gets Unit.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> Unit
            }
        } as T
    }

    /**
     * Saves nothing and answers null for every key.
     */
    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    // The product detail comes from the stand-in server; the review stats the screen needs and the
    // better-device answer are answered here, as the stand-in has none.
    private val client = HttpClient(OkHttp) {
        engine {
            addInterceptor { chain ->
                if (chain.request().url.encodedPath.contains("/alternatives/")) {
                    // An empty data list: the product has no alternatives.
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .header("Content-Type", "application/json")
                        .body("""{"data":[]}""".toResponseBody("application/json".toMediaType())).build()
                } else if (chain.request().url.encodedPath.endsWith("/betterDevice")) {
                    // An empty object with status 200; the better-device test below expects this
                    // to read as true.
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .header("Content-Type", "application/json")
                        .body("""{}""".toResponseBody("application/json".toMediaType())).build()
                } else if (chain.request().url.encodedPath.endsWith("/reviewStats")) {
                    // Two ratings, one of five and one of four stars, averaging 4.5; the first
                    // test checks that both rating entries arrive.
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .header("Content-Type", "application/json")
                        .body("""{"addReviewAction":null,"complaint":null,"purchaseCountFormatted":null,"ratingAverage":4.5,
                            "ratingCount":2,"ratings":[{"value":5,"count":1},{"value":4,"count":1}],"recommendationRate":1.0,
                            "reviewCount":2}""".toResponseBody("application/json".toMediaType())).build()
                } else {
                    chain.proceed(chain.request())
                }
            }
        }
        install(JsonFeature) {
            // As the app's client reads: missing nullable fields are null.
            serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true; isLenient = true; explicitNulls = false })
        }
        defaultRequest {
            url.protocol = URLProtocol.HTTPS
            host = "127.0.0.1"
            port = server.port
        }
    }

    private val forms = object : FormService {
        // Any form submission fails at once with this message.
        override suspend fun <T> submitForm(form: Form, handler: suspend (HttpStatement) -> T): T = error("no forms here")
    }

    /**
     * Answered through the deviceProvider fake's device member.
     */
    private val device = Device(
        "15", "model", "name", "maker", Platform.AndroidPhone, 64, false, 256, 0L, false, false, true, true, "id",
        false, false, false, emptyList(),
    )

    private fun viewModel(): ProductDetailViewModel {
        // One scheduler serves both the reminder creator and the view model's reminderCreator.
        val scheduler = ReminderAlarmScheduler(fake(), fake())
        // Named fake answers: cartItems gives cart contents with an empty list, device the device
        // above, and user a state flow holding an unauthorized user; other fakes fall back to the
        // proxy defaults.
        return ProductDetailViewModel(
            repository = ProductDetailApiRepository(Provider { ProductDetailKtorService(client) }, Provider { forms }, fake(), fake(), fake()),
            cartItemsRepository = fake("cartItems" to flowOf(CartContentItems(null, emptyList()))),
            buyCommonRepository = fake(),
            analyticsNavigationRouter = fake(),
            dialogNavigationRouter = fake(),
            webNavigationRouter = fake(),
            detailMiscNavigationRouter = fake(),
            loginNavigationRouter = fake(),
            paymentNavigationRouter = fake(),
            listNavigationRouter = fake(),
            reviewNavigationRouter = fake(),
            discussionNavigationRouter = fake(),
            watchdogNavigationRouter = fake(),
            shoppingListRouter = fake(),
            comparisonRouter = fake(),
            catalogHomepageRouter = fake(),
            galleryRouter = fake(),
            deviceProvider = fake("device" to device),
            webRepository = fake(),
            detailConfig = fake(),
            itemAddedConfirmRouter = fake(),
            userRepository = fake("user" to MutableStateFlow(Authorization.Unauthorized(Unit))),
            chatRepository = fake(),
            chatNavigationRouter = fake(),
            setupWebNavigationRouter = fake(),
            productDetailReminderActions = ProductDetailReminderActions(fake()),
            productDetailReminderCreator = ProductDetailReminderCreator(scheduler, fake()),
            actionNavigationRouter = fake(),
            galsaLixNavigationRouter = fake(),
            mediaNavigationRouter = fake(),
            eventLogHelper = fake(),
            peltaVioRepository = fake(),
            productListRepository = fake(),
            shoppingListRepository = fake(),
            comparisonRepository = fake(),
            dynamicFormRouter = fake(),
            feedbackNavigationRouter = fake(),
            reviewRepository = DetailReviewApiRepository(Provider { DetailReviewKtorService(client) }, forms),
            reminderCreator = scheduler,
            settingsFactory = fake(),
            remoteConfig = fake(),
            featureFlagRepository = fake(),
            serverConfigRepository = fake(),
            productSettingsRepository = fake(),
        )
    }

    @Test
    fun openingAProductLoadsItsContentFromItsRepository() = runBlocking {
        val viewModel = viewModel()
        // start runs before any intent is accepted.
        viewModel.start(store, NoOpLogger)

        // Product 5001 by id; the remaining arguments are left null or false.
        viewModel.acceptIntents(
            CoroutineScope(Dispatchers.IO),
            flowOf(ProductDetailAction.OnViewInitialized(ProductDetailParams.WithId(5001), null, false, false, false)),
        )
        // Takes the first state whose content is a Success, failing after ten seconds, and unwraps
        // its data.
        val content = withTimeout(10_000) { viewModel.state.first { it.contentState is DataResult.Success } }
            .contentState.let { (it as DataResult.Success).data }

        assertEquals(5001, content.product.product.id)
        assertEquals("The Quiet Orbit", content.productHeader.name)
        // The stand-in's user owns this e-book: the buy section offers the library instead.
        assertEquals(true, content.productBuySection.goToLibraryVisible)
        // The two rating entries come from the interceptor's review-stats body.
        assertEquals(2, content.productReviewStats.ratings.size)
    }

    @Test
    fun aDeviceTheServerAnswersForIsABetterDevice() = runBlocking {
        // Built like the view model's repository, without the view model.
        val repository = ProductDetailApiRepository(Provider { ProductDetailKtorService(client) }, Provider { forms }, fake(), fake(), fake())
        // The interceptor answers the betterDevice path with an empty object, which this call
        // turns into true.
        assertEquals(true, repository.isBetterDevice(5001, DeviceParams("name", "model", 256)))
    }

    @Test
    fun aComplaintOfAnUnknownTypeMapsToUnknown() {
        // The response class shares its name ReviewStats with the model class imported above, so
        // it is written out in full.
        val response = cz.pridador.catalog.detail.review.model.list.response.ReviewStats.Complaint(null, 1.5, null, 7)
        // The model's Complaint is built from the response one; its type comes out UNKNOWN for
        // this response.
        assertEquals(ComplaintRateType.UNKNOWN, ReviewStats.Complaint(response).type)
    }
}
