/*
 * Drives the shopping list view model through its intent flow against an in-memory repository that
 * holds two lists, and reads the results from its state flow. Each test builds and starts a fresh
 * view model, sends an intent, and waits for the expected state before sending the next one,
 * because intents are handled asynchronously on an IO scope. The rename is checked through a
 * deferred that the repository completes, not through the state.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import android.app.Application
import app.cart.CartPurchaseService
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import delivery.GalsaLixNavigator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.dialog.DialogNavigation
import navigation.dynamicform.DynamicFormNavigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.navigation.ProductDetailNavigation
import router.CatalogHomepageNavigationRouter
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShoppingListViewModelTest {

    /**
     * Only the id and the name differ between lists; the other constructor arguments are fixed.
     */
    private fun list(id: Long, name: String) = ShoppingList(id, name, 0, 0, emptyList(), null, null, true, null)

    private val lists = listOf(list(1, "Favourites"), list(2, "Garden"))
    /**
     * The repository's rename completes this. JUnit makes a new instance for each test, so each
     * test starts with an uncompleted one, and only the first completion counts.
     */
    private val renamed = CompletableDeferred<Pair<Long, String>>()

    private val repository = object : ShoppingListRepository {
        override fun getShoppingLists(refresh: Boolean): Flow<List<ShoppingList>> = flowOf(lists)
        // The lookup uses first, so an id other than 1 or 2 throws NoSuchElementException.
        // fromCache is ignored.
        override fun getShoppingList(id: Long, fromCache: Boolean): Flow<ShoppingList> = flowOf(lists.first { it.id == id })
        override fun getShoppingList(type: Int): Flow<ShoppingList> = TODO()
        override fun getFavouriteShoppingList(): Flow<ShoppingList> = TODO()
        override suspend fun getShoppingListFromForm(form: Form): ShoppingList? = TODO()
        override fun createShoppingList(name: String): Flow<ShoppingList> = TODO()
        override suspend fun addProduct(productId: Int, type: Int): ShoppingList = TODO()
        override suspend fun addProduct(productId: Int, listId: Long, type: Int): ShoppingList = TODO()
        override suspend fun addProduct(form: Form): ShoppingList = TODO()
        override suspend fun updateCount(action: AppAction) = TODO()
        override suspend fun renameShoppingList(id: Long, name: String) {
            renamed.complete(id to name)
        }
        override suspend fun moveProduct(productId: Int, listId: Long, fromListId: Long) = TODO()
        override suspend fun deleteProduct(productId: Int, listId: Long) = TODO()
        override suspend fun deleteShoppingList(id: Long) = TODO()
    }

    /**
     * Builds a java.lang.reflect.Proxy implementing T whose handler returns null for every method,
     * so the constructor can take a T without a real one.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Discards every write and returns null from every read, so the view model finds nothing
     * saved.
     */
    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    private fun startedViewModel() = ShoppingListViewModel(
        unused<CartPurchaseService>(), unused<CartItemsRepository>(), repository, unused<ProductDetailNavigation>(),
        unused<DynamicFormNavigation>(), unused<CatalogHomepageNavigationRouter>(), unused<DialogNavigation>(),
        unused<GalsaLixNavigator>()
    ).also { it.start(store, NoOpLogger) }

    @Test
    fun theListsBecomeTabsAndASelectedTabShowsItsList() = runBlocking {
        val viewModel = startedViewModel()
        val scope = CoroutineScope(Dispatchers.IO)
        viewModel.acceptIntents(scope, flowOf(ShoppingListAction.OnViewInitialized(null)))
        // first suspends until a state with Success tabs arrives; withTimeout turns a state that
        // never comes into a failure instead of a hang.
        val loaded = withTimeout(30000) { viewModel.state.first { it.tabs is DataResult.Success } }
        assertEquals(listOf("Favourites", "Garden"), loaded.tabs.getData()!!.map { it.name })

        viewModel.acceptIntents(scope, flowOf(ShoppingListAction.SelectTab(2L)))
        // The wait ends only when the state carries list 2 itself, and selectedTabId must then
        // agree with it.
        val selected = withTimeout(30000) { viewModel.state.first { it.currentShoppingList.getData()?.id == 2L } }
        assertEquals(2L, selected.selectedTabId)
    }

    @Test
    fun renamingRenamesTheSelectedList() = runBlocking {
        val viewModel = startedViewModel()
        val scope = CoroutineScope(Dispatchers.IO)
        viewModel.acceptIntents(scope, flowOf(ShoppingListAction.OnViewInitialized(null)))
        withTimeout(30000) { viewModel.state.first { it.tabs is DataResult.Success } }
        viewModel.acceptIntents(scope, flowOf(ShoppingListAction.SelectTab(2L)))
        // The rename intent carries only the new name, so tab 2 must be selected first for the
        // expected id to be 2.
        withTimeout(30000) { viewModel.state.first { it.selectedTabId == 2L } }

        viewModel.acceptIntents(scope, flowOf(ShoppingListAction.RenameShoppingList("Balcony")))
        // The await fails by timeout if renameShoppingList is never called.
        assertEquals(2L to "Balcony", withTimeout(30000) { renamed.await() })
    }
}
