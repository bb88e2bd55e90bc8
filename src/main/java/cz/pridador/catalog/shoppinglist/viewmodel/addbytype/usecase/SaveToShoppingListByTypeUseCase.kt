/*
 * Turns each add-by-type request into a success or error value of the caller's type T. For each
 * request, it reads shopping lists through a cache-backed loader and picks the list whose type
 * matches the request. It then hands the resulting save data to the picker use case. A newer
 * request cancels work still running for an older one, and failures in either step become onError
 * values instead of ending the flow.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.addbytype.usecase

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs
import cz.pridador.catalog.shoppinglist.model.data.SaveToListsData
import cz.pridador.catalog.shoppinglist.model.data.ShoppingLists
import cz.pridador.catalog.shoppinglist.viewmodel.picker.usecase.AddToShoppingListsUseCase
import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class SaveToShoppingListByTypeUseCase<T>(
    shoppingListRepository: ShoppingListRepository,
    cartItemsRepository: CartItemsRepository,
    private val onSuccess: (StringResource) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<PickerArgs.AddByType, T> {

    /**
     * Typed to yield ShoppingLists or null; process skips the nulls and waits for the first real
     * value.
     */
    private val shoppingListsLoader: LoadShoppingListsUseCase<ShoppingLists?> =
        LoadShoppingListsUseCase(shoppingListRepository, { null }, { it }, null)
    /**
     * Its success mapping returns the resource unchanged, so this class's onSuccess is applied
     * afterwards, once per result.
     */
    private val pickerUseCase = AddToShoppingListsUseCase(shoppingListRepository, cartItemsRepository, onSuccess = { resource -> resource })

    override fun Flow<PickerArgs.AddByType>.process(): Flow<T> {
        // transformLatest cancels the block for a previous request as soon as a new one arrives,
        // so only the latest request can emit.
        return this
            .transformLatest { pickerArgs ->
                // load lists
                val loadShoppingListResult = try {
                    // If the loader completes without a non-null value, first throws and the catch
                    // below turns that into an onError emission.
                    shoppingListsLoader.processItem(LoadShoppingListsUseCase.Params(fromCache = true))
                        .filterNotNull()
                        .first()
                } catch (e: Exception) {
                    // Rethrowing keeps cancellation by a newer request from being reported as an
                    // error.
                    if (e is CancellationException) throw e
                    emit(onError(e.getMessageWithFallback()))
                    return@transformLatest
                }
                // add to shoppinglist
                val addResult = loadShoppingListResult.shoppingLists
                    .find { shoppingList -> shoppingList.type == pickerArgs.type }
                    .let { flowOf(it) }
                    .map { shoppingList -> shoppingList?.let { SaveToListsData(pickerArgs, listOf(it)) } ?: SaveToListsData.Add.WithId(pickerArgs.productId, emptyList(), pickerArgs.type) }
                    .filterIsInstance<SaveToListsData.Add>()
                    .processWith(pickerUseCase)
                    .map(onSuccess)
                    .flowOn(DispatchersProvider.io)

                // Data that is not an Add is dropped by filterIsInstance and produces no emission.
                // Exceptions from the add pipeline, which runs on the io dispatcher, become one
                // onError value.
                emitAll(
                    addResult.catchAndPrint {
                        emit(onError(it.getMessageWithFallback()))
                    }
                )
            }
    }
}
