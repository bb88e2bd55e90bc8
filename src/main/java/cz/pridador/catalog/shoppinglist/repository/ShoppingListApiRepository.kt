/*
 * Keeps an in-memory cache of shopping lists backed by a remote service and a form service, and
 * pushes every cache change to subscribers. Each request that returns lists goes through
 * getShoppingListsFromResponse, which merges the response into the cache and then emits the result
 * on listsFlow. The read methods return flows that first give a cached or fetched value and then
 * follow listsFlow. Writes either merge the server response or edit the cache directly after the
 * call. When no one is subscribed to listsFlow, the cache is dropped.
 */
package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.mergeWith
import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService
import cz.pridador.catalog.shoppinglist.model.request.AddProduct
import cz.pridador.catalog.shoppinglist.model.request.CreateShoppingList
import cz.pridador.catalog.shoppinglist.model.request.DeleteProduct
import cz.pridador.catalog.shoppinglist.model.request.DeleteShoppingList
import cz.pridador.catalog.shoppinglist.model.request.MoveProduct
import cz.pridador.catalog.shoppinglist.model.request.RenameShoppingList
import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Provider
import formapi.FormService
import formapi.submitForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ShoppingListApiRepository(
    internal val shoppingListServiceProvider: Provider<ShoppingListKtorService>,
    private val formService: FormService
) : ShoppingListRepository {

    /**
     * Null means nothing is cached. It is set only through setNewCached or cleared by the
     * subscriber watcher in init.
     */
    internal var shoppingLists: List<ShoppingList>? = null
    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the value.
     * With no subscribers, the value is lost and only the field keeps it.
     */
    private val listsFlow: MutableSharedFlow<List<ShoppingList>> = MutableSharedFlow()
    private val scope = CoroutineScope(DispatchersProvider.io)

    init {
        // subscriptionCount starts at 0, so this also fires on start. Any later drop to zero
        // subscribers clears the cache, so the next fromCache read fetches again.
        listsFlow.subscriptionCount.filter { it == 0 }.collectInScope(scope) {
            shoppingLists = null
        }
    }

    private suspend fun setNewCached(newList: List<ShoppingList>) {
        // The field is written before the emit, so a subscriber that reads shoppingLists while
        // handling the emission sees the new value.
        shoppingLists = newList
        listsFlow.emit(newList)
    }

    /**
     * Fetches one list by id and merges it into the cache rather than replacing it.
     */
    internal suspend fun getShoppingListsFromResponse(id: Long): List<ShoppingList> =
        getShoppingListsFromResponse(endpoint = { shoppingListServiceProvider.get().getShoppingList(id) })

    private suspend fun getShoppingListsFromResponse(
        newListContainsAll: Boolean = false,
        endpoint: suspend () -> ShoppingLists
    ): List<ShoppingList> {
        // Null entries in the response are dropped before mapping.
        val lists = endpoint.invoke().data
            .filterNotNull()
            .map { dto -> ShoppingList(dto) }
        val cached = shoppingLists
        val newValue = if (cached != null) {
            val listsWithCounts = lists.map { newList -> // keep cached items and total price when the response lacks them
                val oldList = cached.firstOrNull { it.id == newList.id }
                newList.copy(
                    items = newList.items ?: oldList?.items,
                    totalPrice = newList.totalPrice ?: oldList?.totalPrice
                )
            }
            // A full fetch replaces the whole cache, so lists missing from the response disappear.
            // Otherwise the response wins per id and updated lists move to the end. For example,
            // cached [A1,B1,C1] and response [B2] give [A1,B1,C1,B2], which is reversed to
            // [B2,C1,B1,A1], deduplicated to [B2,C1,A1] and reversed to [A1,C1,B2].
            if (newListContainsAll) {
                listsWithCounts
            } else {
                (cached + listsWithCounts).reversed().distinctBy { it.id }.reversed()
            }
        } else {
            lists
        }
        setNewCached(newValue)
        // Returns the response lists, not the merged cache, so callers that take first() get the
        // response's first list.
        return lists
    }

    override fun getShoppingLists(fromCache: Boolean): Flow<List<ShoppingList>> {
        // The cache is used only when fromCache is true and a cache exists. Otherwise every list
        // is fetched. Later cache changes follow through listsFlow, and consecutive equal values
        // are skipped.
        return (shoppingLists
            ?.takeIf { fromCache }
            ?.let { flowOf(it) }
            ?: flow {
                emit(getShoppingListsFromResponse(newListContainsAll = true, endpoint = { shoppingListServiceProvider.get().getShoppingLists() }))
            })
            .mergeWith(listsFlow)
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
    }

    /**
     * Delegates the whole emission logic to GetShoppingListFlowLambda and runs it on the io
     * dispatcher.
     */
    override fun getShoppingList(id: Long, fromCache: Boolean): Flow<ShoppingList> =
        flow { GetShoppingListFlowLambda(fromCache, this@ShoppingListApiRepository, id)(this) }
            .flowOn(DispatchersProvider.io)

    override fun getShoppingList(type: Int): Flow<ShoppingList> =
        flow {
            // Emits the fetched lists, then follows every later cache change. The map uses first,
            // so the flow fails with NoSuchElementException when no list has the requested type.
            emit(getShoppingListsFromResponse(endpoint = { shoppingListServiceProvider.get().getShoppingLists(type) }))
            emitAll(listsFlow)
        }
            .map { lists -> lists.first { it.type == type } }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)

    override fun getFavouriteShoppingList(): Flow<ShoppingList> {
        return getShoppingList(1)
    }

    /**
     * Returns null when the form response has no lists.
     */
    override suspend fun getShoppingListFromForm(form: Form): ShoppingList? {
        return getShoppingListsFromResponse(endpoint = {
            formService.submitForm(form)
        }).firstOrNull()
    }

    override fun createShoppingList(name: String): Flow<ShoppingList> {
        return flow {
            // Throws NoSuchElementException if the response has no lists. The same holds for every
            // addProduct variant below.
            emit(getShoppingListsFromResponse(endpoint = { shoppingListServiceProvider.get().createShoppingList(CreateShoppingList(name)) }).first())
        }
            .flowOn(DispatchersProvider.io)
    }

    override suspend fun addProduct(productId: Int, type: Int): ShoppingList {
        return getShoppingListsFromResponse(endpoint = {
            shoppingListServiceProvider.get().addProduct(AddProduct(productId = productId, commodityListType = type))
        }).first()
    }

    override suspend fun addProduct(productId: Int, listId: Long, type: Int): ShoppingList {
        return getShoppingListsFromResponse(endpoint = {
            shoppingListServiceProvider.get().addProduct(AddProduct(listId, productId, type))
        }).first()
    }

    override suspend fun addProduct(form: Form): ShoppingList {
        return getShoppingListsFromResponse(endpoint = {
            formService.submitForm(form)
        }).first()
    }

    /**
     * The returned lists are ignored. The call only refreshes the cache and its subscribers.
     */
    override suspend fun updateCount(action: AppAction) {
        getShoppingListsFromResponse(endpoint = {
            formService.submitForm(action.form)
        })
    }

    override suspend fun renameShoppingList(id: Long, name: String) {
        // The cache is changed only after the server call returns. If nothing is cached, nothing
        // is emitted.
        shoppingListServiceProvider.get().renameShoppingList(RenameShoppingList(id, name))
        shoppingLists?.let { lists ->
            setNewCached(lists.map {
                if (it.id == id) {
                    it.copy(name = name)
                } else {
                    it
                }
            })
        }
    }

    override suspend fun moveProduct(productId: Int, listId: Long, fromListId: Long) {
        // The lists in the response are merged into the cache by id.
        getShoppingListsFromResponse(endpoint = {
            shoppingListServiceProvider.get().moveProduct(MoveProduct(listId, productId, fromListId))
        })
    }

    override suspend fun deleteProduct(productId: Int, listId: Long) {
        // The cache is updated before the request. If the request fails, this snapshot is restored
        // unless the cache has changed since, and the error is rethrown.
        val currentCached = shoppingLists
        // With no cache there is no early update, and updated stays null.
        val updated = currentCached?.let { lists ->
            (
                lists.map {
                    if (it.id == listId) {
                        it.copy(items = it.items?.filterNot { item -> item.product.id == productId })
                    } else {
                        it
                    }
                }
            ).also { setNewCached(it) }
        }
        try {
            shoppingListServiceProvider.get().deleteProduct(DeleteProduct(listId, productId))
        } catch (throwable: Throwable) {
            // The check uses identity, so any newer cache value counts as a change, even one with
            // equal content. If the cache was null at the start, nothing is restored.
            currentCached?.takeIf { shoppingLists === updated }?.let { setNewCached(it) }
            throw throwable
        }
    }

    override suspend fun deleteShoppingList(id: Long) {
        // The list is removed from the cache only after the server call returns.
        shoppingListServiceProvider.get().deleteShoppingList(DeleteShoppingList(id))
        shoppingLists?.let { lists ->
            setNewCached(lists.filterNot { it.id == id })
        }
    }
}
