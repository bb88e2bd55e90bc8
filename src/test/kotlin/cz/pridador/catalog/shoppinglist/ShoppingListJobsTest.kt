/*
 * Robolectric tests that drive the shopping list and picker view models through the real
 * repository, backed by an in-process fake shop. The interceptor routes each request by its path.
 * A count change rewrites [count], an add appends to [garden], and a list path answers that list;
 * anything else answers lists 1 and 2. The form service sends a form's count through the same
 * client, so form actions reach the same fake. Every other dependency is a proxy that answers
 * null, except dynamic-form navigation, which signals that the picker opened. Tests send single
 * actions and wait for matching states with 30-second timeouts.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import android.app.Application
import app.cart.CartPurchaseService
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService
import cz.pridador.catalog.shoppinglist.repository.ShoppingListApiRepository
import cz.pridador.base.mvi.DataState
import cz.pridador.base.mvi.data
import cz.pridador.base.navigation.command.BackCommand
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ErrorStateModifier
import cz.pridador.catalog.shoppinglist.viewmodel.picker.PickerAction
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ShoppingListPickerViewModel
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ShoppingListPickerViewState
import io.ktor.client.features.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okio.Buffer
import delivery.GalsaLixNavigator
import formapi.FormService
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import navigation.dialog.DialogNavigation
import navigation.dynamicform.DynamicFormNavigation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import product.navigation.ProductDetailNavigation
import stubs.server.StandInServer
import router.CatalogHomepageNavigationRouter
import java.lang.reflect.Proxy
import javax.inject.Provider

/** The shopping list screen's jobs through its view model and the real repository, over a fake shop backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShoppingListJobsTest {

    /** The fake backend's lists: product 42 is in list 1, [count] pieces of it; list 2 starts empty. */
    private var count = 1
    /**
     * Each entry becomes a product of count 1 on list 2; the same id added twice gives two rows.
     */
    private val garden = mutableListOf<Int>()

    /**
     * A product whose change-count action is a POST form to /changeCount carrying the current
     * count as its "count" field.
     */
    private fun product(id: Int, count: Int) = """{"id":$id,"name":"P$id","img":null,"price":"10","cprice":null,
        "avail":null,"avail_postfix":null,"avail_color":null,"discount":null,"count":$count,"can_buy":true,
        "onMoveToBasketClick":null,"self":{"appLink":"product","href":"http://shop.test/p/$id"},
        "onChangeItemCountClick":{"appLink":"changeCount","form":{"href":"http://shop.test/changeCount","method":"POST",
        "value":[{"itemType":"integer","name":"count","value":$count}]}}}"""

    private fun list(id: Long): String {
        // List 1 always holds exactly product 42 with the current [count]; any other id lists
        // [garden]. For example, after 42 is added to list 2, list(2) has itemCount 1.
        val items = if (id == 1L) listOf(product(42, count)) else garden.map { product(it, 1) }
        return """{"id":$id,"name":"L$id","itemCount":${items.size},"type":0,"canModify":true,"totalPrice":null,
            "shareUrlCanModify":null,"shareUrlCannotModify":null,"items":[${items.joinToString(",")}]}"""
    }

    /**
     * Returns the "data" array of lists that answers a request, changing the fake's state first
     * when the path is a write.
     */
    private fun answer(path: String, query: (String) -> String?, body: String): String {
        val ids = when {
            // The form service puts the picked amount in the query, so 5 picked sets [count] to 5
            // and answers list 1.
            path == "/changeCount" -> { count = query("count")!!.toInt(); listOf(1L) }
            path.endsWith("/addCommodityToList") -> {
                val added = Json.parseToJsonElement(body).jsonObject
                garden += added["productId"]!!.jsonPrimitive.int
                // The answer is the list named by the body's "id", now holding the added product.
                listOf(added["id"]!!.jsonPrimitive.long)
            }
            // The last path segment is taken as the list id.
            path.contains("/getCommodityLists/") -> listOf(path.substringAfterLast('/').toLong())
            else -> listOf(1L, 2L)
        }
        // Each chosen id is rendered with its current items, so a read after a write shows the
        // change.
        return """{"data":[${ids.joinToString(",") { list(it) }}]}"""
    }

    init {
        // Ktor's OkHttp engine builds every client from one prototype, made once per Robolectric sandbox with the
        // trust the JVM has then: the stand-in's certificate is trusted first, or later https tests fail to connect.
        StandInServer.trustInThisJvm()
    }

    private val client = HttpClient(OkHttp) {
        engine {
            // Every request is answered here with 200 and JSON; none leaves the process.
            addInterceptor { chain ->
                val request = chain.request()
                val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
                // The path, a lookup of query parameters and the body text are handed to [answer].
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .header("Content-Type", "application/json")
                    .body(answer(request.url.encodedPath, request.url::queryParameter, body)
                        .toResponseBody("application/json".toMediaType())).build()
            }
        }
        install(JsonFeature) { serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true }) }
        defaultRequest { contentType(ContentType.Application.Json) }
    }

    /** Sends a form's count field to the form's address, as the shop's form API does. */
    private val forms = object : FormService {
        // The request is built for the form's href with its count as a query parameter and run on
        // [client], so the interceptor answers it.
        override suspend fun <T> submitForm(form: Form, handler: suspend (HttpStatement) -> T): T =
            handler(HttpStatement(HttpRequestBuilder().apply {
                url(form.meta.href)
                parameter("count", form.get<Value.IntegerValue>("count")?.value)
            }, client))
    }

    /**
     * Completed by the fake dynamic-form navigation, letting the first test wait until the picker
     * was asked to open.
     */
    private val pickerOpened = CompletableDeferred<Unit>()

    /**
     * A dynamic proxy of interface T in which every method call returns [answer]'s result, null by
     * default.
     */
    private inline fun <reified T> fake(crossinline answer: () -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    /**
     * Stores nothing and returns null for every key, so the view models start with no saved state.
     */
    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    /**
     * One repository shared by both view models, so both see the same fake backend.
     */
    private val repository = ShoppingListApiRepository(Provider { ShoppingListKtorService(client) }, forms)

    /**
     * Only the dynamic-form navigation does anything: opening a form completes [pickerOpened] and
     * returns a command that does nothing.
     */
    private val viewModel = ShoppingListViewModel(
        fake<CartPurchaseService>(), fake<CartItemsRepository>(), repository, fake<ProductDetailNavigation>(),
        fake<DynamicFormNavigation> { pickerOpened.complete(Unit); NavCommand.doNothing() },
        fake<CatalogHomepageNavigationRouter>(), fake<DialogNavigation>(), fake<GalsaLixNavigator>()
    ).also { it.start(store, NoOpLogger) }

    /**
     * Actions run on IO threads, apart from the runBlocking thread that waits on the states.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Each call feeds one action as its own flow.
     */
    private fun send(action: ShoppingListAction) = viewModel.acceptIntents(scope, flowOf(action))

    /**
     * Waits up to 30 seconds for a state whose current list is list 1 and returns that list.
     */
    private suspend fun shownList() = withTimeout(30000) {
        viewModel.state.first { it.currentShoppingList.getData()?.id == 1L }.currentShoppingList.getData()!!
    }

    @Test
    fun anAmountPickedInThePickerBecomesTheProductsCount() = runBlocking<Unit> {
        // Initialising and then selecting tab 1 makes list 1 the shown list.
        send(ShoppingListAction.OnViewInitialized(null))
        send(ShoppingListAction.SelectTab(1L))
        // List 1 holds only product 42, so it has exactly one item.
        val product = shownList().items!!.single()

        send(ShoppingListAction.OnProductAmountClicked(product, "OK", 1))
        withTimeout(30000) { pickerOpened.await() }
        delay(200) // the picked amount waits for the click it belongs to
        // The picked 5 is submitted through the product's count form; /changeCount then answers
        // list 1 with count 5.
        send(ShoppingListAction.OnProductAmountSelected(5))

        val changed = withTimeout(30000) {
            viewModel.state.first { it.currentShoppingList.getData()?.items?.single()?.amountInCart?.amount == 5 }
        }
        // The fake backend's count was changed, not only the screen's state.
        assertEquals(5, count)
        assertEquals(42, changed.currentShoppingList.getData()!!.items!!.single().product.id)
    }

    @Test
    fun aProductPickedForAnotherListIsAddedThereAndThePickerCloses() = runBlocking<Unit> {
        // The picker view model, started like the list screen's, over the same repository.
        val picker = ShoppingListPickerViewModel(repository, fake<CartItemsRepository>()).also { it.start(store, NoOpLogger) }
        val args = PickerArgs.WithId(42)
        picker.acceptIntents(scope, flowOf(PickerAction.ViewInitialized(args)))
        val offered = withTimeout(30000) { picker.state.first { it.shoppingLists is DataState.Success } }.shoppingLists.data!!
        // List 1 already holds product 42 and is expected disabled; the empty list 2 is expected
        // enabled.
        assertEquals(listOf(1L to false, 2L to true), offered.map { it.shoppingList.id to it.enabled })
        delay(500) // the lists' own reloads settle before the pick

        // List 2 is ticked, then the test waits until an enabled list shows as checked before
        // saving.
        picker.acceptIntents(scope, flowOf(PickerAction.ListClicked(offered[1].shoppingList, true)))
        withTimeout(30000) { picker.state.first { state -> state.shoppingLists.data!!.any { it.checked && it.enabled } } }
        picker.acceptIntents(scope, flowOf(PickerAction.SaveClicked(args)))
        withTimeout(30000) { picker.state.first { it.confirmationState is PlaceHolderState.Success } }
        // The save reached the add path exactly once, for product 42.
        assertEquals(listOf(42), garden)

        picker.acceptIntents(scope, flowOf(PickerAction.NewListClicked))
        // Asking for a new list here is expected to navigate back, closing the picker.
        withTimeout(30000) { picker.state.first { it.navCommand is BackCommand } }
    }

    @Test
    fun aFailedPickShowsTheErrorAsTitleAndTryAgainOnTheButton() {
        val context = RuntimeEnvironment.getApplication()
        // The modifier is applied directly to a default state, with an error whose message is "No
        // connection".
        val shown = ErrorStateModifier(ErrorData(StringResource.fromString("No connection")))(ShoppingListPickerViewState())
            .confirmationState as PlaceHolderState.Error

        // The title resolves to the generic text, not to the error's own message.
        assertEquals("Something went wrong", shown.title!!.resolve(context))
        assertEquals("Try again", shown.actionLabel!!.resolve(context))
    }
}
