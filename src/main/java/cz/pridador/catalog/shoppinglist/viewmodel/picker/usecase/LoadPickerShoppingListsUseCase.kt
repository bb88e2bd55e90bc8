/*
 * For each incoming PickerArgs, loads the shopping lists fresh through LoadShoppingListsUseCase,
 * fetches every accessible list again to read its items, and turns them into picker items that
 * mark lists already holding the product. Through transformLatest, newer args cancel the load
 * still running for older ones. The inner pipeline runs on the IO dispatcher and maps failures to
 * onError. The onLoading value is emitted only when no result arrives in time. The three callbacks
 * build every output, so the caller picks T.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.ktx.flatMapFirst
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListPickerItem
import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

/**
 * Loads the shopping lists offered by the picker.
 * Each list is fetched again with its items, so that lists already containing the product can be marked.
 */
internal class LoadPickerShoppingListsUseCase<T>(
    private val shoppingListRepository: ShoppingListRepository,
    private val onListsLoaded: (List<ShoppingListPickerItem>) -> T,
    private val onError: (StringResource) -> T,
    private val onLoading: () -> T,
) : UseCase<PickerArgs, T> {

    companion object {}

    /**
     * Its onLoading yields null and onListsLoaded passes the result through unchanged, so the flow
     * below sees either the lists or null, and a null produces no output.
     */
    private val loadShoppingLists = LoadShoppingListsUseCase(
        shoppingListRepository = shoppingListRepository,
        onError = null,
        onListsLoaded = { it },
        onLoading = { null },
    )

    override fun Flow<PickerArgs>.process(): Flow<T> = transformLatest { args ->
        emitAll(
            flow = processItem(loadShoppingLists, LoadShoppingListsUseCase.Params(fromCache = false))
                .flatMapFirst { lists ->
                    lists ?: return@flatMapFirst emptyFlow()
                    // For a move, the source list is left out, so the product cannot be offered
                    // for the list it is leaving.
                    val accessibleLists = when (args) {
                        is PickerArgs.Move -> lists.shoppingLists
                            .filter { it.id != args.fromListId }
                        else -> lists.shoppingLists
                    }

                    // coroutineScope returns only after every async child has finished, so the
                    // later awaitAll just collects results. They keep the order of
                    // accessibleLists.
                    val fullResults = coroutineScope {
                        accessibleLists.map { list ->
                            async {
                                // A failing fetch becomes null and is dropped later, so one broken
                                // list does not fail the whole picker. Only the first value of
                                // each repository flow is taken.
                                runCatching {
                                    shoppingListRepository.getShoppingList(
                                        id = list.id,
                                    ).first()
                                }.getOrNull()
                            }
                        }
                    }.awaitAll()

                    // onListsLoaded is called once with all items. If accessible lists 3, 7 and 9
                    // are fetched and 7 fails, items for 3 and 9 are passed. The auto-check rule
                    // still counts the failed list, so with accessible lists 5 and 8 and 8
                    // failing, list 5 is not auto-checked.
                    flowOf(
                        fullResults
                            .mapNotNull { shoppingList ->
                                shoppingList ?: return@mapNotNull null
                                // When a list's items are null, containsProduct is null. Such a
                                // list is checked only by the single-list rule and stays enabled.
                                val containsProduct = shoppingList.items?.any { item ->
                                    item.product.id == when (args) {
                                        is PickerArgs.WithId -> args.productId
                                        is PickerArgs.AddByType -> args.productId
                                        is PickerArgs.Move -> args.productId
                                        is PickerArgs.WithAction -> {
                                            // The product id for an action comes from its form
                                            // field named productId. If that field is absent or
                                            // not an IntegerValue, -1 is compared instead, which
                                            // matches only an item whose product id is -1.
                                            val productField = args.action.form.values.firstOrNull { formField ->
                                                formField.name == "productId"
                                            }
                                            (productField as? Value.IntegerValue)?.value ?: -1
                                        }
                                    }
                                }
                                // Checked when the list already holds the product, or when it is
                                // the only accessible list with a positive id. For example,
                                // accessible ids 5 and -1 check list 5 even without the product.
                                // A list that holds the product already cannot be picked again.
                                ShoppingListPickerItem(
                                    shoppingList = shoppingList,
                                    checked = containsProduct == true || (
                                        accessibleLists.filter { it.id > 0 }.size == 1 &&
                                            shoppingList.id > 0
                                        ),
                                    enabled = containsProduct != true,
                                )
                            }
                            .let { onListsLoaded(it) },
                    )
                }
                .flowOn(DispatchersProvider.io)
                .catchAndPrint {
                    // Any exception from upstream, including the inner use case and the repository
                    // calls, is turned into a single onError value built from its message or a
                    // fallback.
                    emit(value = onError(it.getMessageWithFallback()))
                }
                .emitItemIfNotEmittedInTime(value = onLoading()),
        )
    }
}
