/*
 * Tests the product list view model and parts of its pipeline. A reflective proxy builds a fake
 * for each collaborator interface; it answers only the members a test names and leaves every other
 * flow silent, so no unexpected source emits. Each view-model test starts the model with a store
 * that keeps nothing and a no-op logger, pushes intents from an IO scope, and waits with a
 * five-second timeout on the state flow. That way a missing emission fails the test instead of
 * hanging it. The last tests call the load use case, the chat-result flow and the
 * navigation-clearing modifier directly.
 */
package cz.pridador.catalog.product.list

import android.app.Application
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.PriceInfo
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.repository.ProductListRepository
import cz.pridador.catalog.product.list.viewmodel.product.ChatSearchResultFlow
import cz.pridador.catalog.product.list.viewmodel.product.ClearNavigationStateModifier
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewModel
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewState
import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadProductListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListViewModelTest {

    /** An implementation whose named members answer as given; any other Flow never emits. */
    private inline fun <reified T : Any> fake(vararg answers: Pair<String, Any?>): T {
        // If the same member name is given twice, the later pair wins.
        val byName = answers.toMap()
        // The arguments are ignored, so a named member returns the same value whatever it is
        // called with.
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
            when {
                method.name in byName -> byName[method.name]
                // The identity hash keeps each proxy's hash stable, while equals answers false
                // even against the proxy itself.
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> false
                method.name == "toString" -> T::class.java.simpleName
                // A new MutableSharedFlow without replay is returned on every call, and nothing
                // emits into it, so collectors just wait.
                Flow::class.java.isAssignableFrom(method.returnType) -> MutableSharedFlow<Any?>()
                // A boolean return must get a Boolean, since the proxy cannot unbox Unit into a
                // primitive.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> Unit
            }
        } as T
    }

    /**
     * Every get answers null and every set is dropped, so the view model starts with no saved
     * state.
     */
    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    /**
     * The single product every default list holds, id 7.
     */
    private val item = ProductListItem(
        amountInCart = AmountInCart(),
        product = Product(id = 7, name = "Headphones", priceInfo = PriceInfo(priceWithVat = "999"), stickers = emptyList()),
    )

    /**
     * By default products yields one Success list with total 1, cartItems yields an empty cart and
     * getComparisonProducts an empty list; the other collaborators are silent fakes.
     */
    private fun viewModel(
        repository: ProductListRepository = fake("products" to flowOf(ResourceState.Success(ProductList(listOf(item), total = 1)))),
    ): ProductListViewModel = ProductListViewModel(
        repository,
        fake("cartItems" to flowOf(CartContentItems(null, emptyList()))),
        fake(),
        fake("getComparisonProducts" to flowOf(emptyList<Any>())),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
        fake(),
    )

    @Test
    fun aCategoryListShowsItsProductsSwitchesToGridAndOpensTheFilter() = runBlocking {
        val viewModel = viewModel()
        viewModel.start(store, NoOpLogger)
        val scope = CoroutineScope(Dispatchers.IO)
        val params = ProductListParams.Category(categoryId = 18, categoryTypeId = 1, categoryType = "CATEGORY")

        // OnViewInitialized sets the params and starts the load of category 18.
        viewModel.acceptIntents(scope, flowOf(ProductListAction.OnViewInitialized(params)))
        // The params and the loaded list come from two sources of the same intent, in either order.
        val loaded = withTimeout(5000) { viewModel.state.first { it.productListState is DataResult.Success && it.productListParams != null } }
        // The loaded list is compared by its products, so the default repository's item comes
        // through unchanged.
        assertEquals(listOf(item.product), (loaded.productListState as DataResult.Success).data.products.map { it.product })
        assertEquals(1, loaded.filterToolbar.totalProducts)
        assertEquals(params, loaded.productListParams)
        assertEquals(ProductList.Type.List, loaded.filterToolbar.productListType)
        assertEquals(true, loaded.filterToolbar.isFilterEnabled)

        // The grid switch is seen only through the toolbar's productListType.
        viewModel.acceptIntents(scope, flowOf(ProductListAction.GridViewClicked))
        withTimeout(5000) { viewModel.state.first { it.filterToolbar.productListType == ProductList.Type.Grid } }

        // A reload loads the state's params again; the filter click after it is still handled.
        viewModel.acceptIntents(scope, flowOf(ProductListAction.ReloadClicked, ProductListAction.FilterClicked))
        // The command is matched by its simple class name.
        val filter = withTimeout(5000) { viewModel.state.first { it.navCommand::class.simpleName == "OpenParamListCommand" } }
        // The list stays Success after the reload, so the reload did not leave it loading or
        // failed.
        assertTrue(filter.productListState is DataResult.Success)
    }

    @Test
    fun scrollingToTheEndInGridViewLoadsTheNextPage() = runBlocking {
        // The repository proxy is called from IO threads, so every read and write of this log is
        // synchronized.
        val calls = mutableListOf<String>()
        // A total of 2 with only one item loaded leaves a further page to fetch.
        val products = fake<ProductListRepository>("products" to flowOf(ResourceState.Success(ProductList(listOf(item), total = 2))))
        // A recording proxy logs each member name and passes the call on to the fake.
        val repository = Proxy.newProxyInstance(
            ProductListRepository::class.java.classLoader, arrayOf(ProductListRepository::class.java),
        ) { _, method, args ->
            synchronized(calls) { calls += method.name }
            // Calls with no arguments arrive with null args, hence the empty array.
            method.invoke(products, *(args ?: emptyArray()))
        } as ProductListRepository
        val viewModel = viewModel(repository)
        viewModel.start(store, NoOpLogger)
        val scope = CoroutineScope(Dispatchers.IO)
        val params = ProductListParams.Category(categoryId = 18, categoryTypeId = 1, categoryType = "CATEGORY")

        viewModel.acceptIntents(scope, flowOf(ProductListAction.OnViewInitialized(params)))
        withTimeout(5000) { viewModel.state.first { it.productListState is DataResult.Success && it.productListParams != null } }
        viewModel.acceptIntents(scope, flowOf(ProductListAction.GridViewClicked))
        withTimeout(5000) { viewModel.state.first { it.filterToolbar.productListType == ProductList.Type.Grid } }

        viewModel.acceptIntents(scope, flowOf(ProductListAction.LoadMoreRequested))
        // Polls every 50 ms until the next-page load of the category was requested. Only the call
        // is checked, since the fake's answer to it is a silent flow.
        withTimeout(5000) { while (synchronized(calls) { "loadNextProductsInCategory" !in calls }) delay(50) }
    }

    @Test
    fun loadingACategoryEndsWithOneSuccess() = runBlocking {
        // The lambda maps any loaded result to the string "loaded", so each success shows up as
        // one such element.
        val useCase = LoadProductListUseCase(fake(), fake()) { "loaded" }
        val params = ProductListParams.Category(categoryId = 18, categoryTypeId = 1, categoryType = "CATEGORY")

        // toList returns only when the use case's flow completes, and the timeout bounds that
        // wait.
        val results = withTimeout(5000) { useCase.processItem(LoadProductListParams(params)).toList() }

        // Exactly one "loaded" shows that the load ends with a single success.
        assertEquals(listOf("loaded"), results)
    }

    @Test
    fun theChatSearchResultFlowEmitsTheStatesResult() = runBlocking {
        val states = flowOf<Pair<ProductListAction, ProductListViewState>>(
            ProductListAction.BackPressed to ProductListViewState(chatSearchResult = ChatSearchResult.None),
        )

        // The flow maps each action-state pair to the state's chatSearchResult, so the single None
        // comes out as it went in.
        assertEquals(listOf<ChatSearchResult>(ChatSearchResult.None), ChatSearchResultFlow(states).toList())
    }

    @Test
    fun clearingTheNavigationLeavesNoCommandToRun() {
        // A command whose execution does nothing, so only its canExecute flag is observed.
        val command = object : NavCommand() {
            override fun consumeExecute(target: FragmentActivity) {}
        }

        val cleared = ClearNavigationStateModifier(ProductListViewState(navCommand = command))

        // Once cleared, the state's command can no longer be executed.
        assertFalse(cleared.navCommand.canExecute)
    }
}
