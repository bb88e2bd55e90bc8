/*
 * Moves a product from one shopping list to one or more target lists, first creating any targets
 * that do not exist yet, then turns the outcome into a value of T through the given callbacks.
 * Each new Move action cancels the work still running for the previous one.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.model.data.SaveToListsData
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

/**
 * When onError is null, a failure is not turned into a value and is thrown on.
 */
class MoveToShoppingListsUseCase<T>(
    private val shoppingListRepository: ShoppingListRepository,
    private val onSuccess: () -> T,
    private val onError: ((StringResource) -> T)? = null,
) : UseCase<SaveToListsData.Move, T> {
    override fun Flow<SaveToListsData.Move>.process(): Flow<T> {
        return transformLatest { action ->
            emitAll(
                flow {
                    // Target lists without a positive id do not exist yet and are created first
                    val createNewListRequests = action.toListIds.filter { it.id <= 0 }
                    val createdShoppingList = createNewListRequests.map {
                        // A new target with a null name makes requireNotNull throw, and that error
                        // reaches the catch below.
                        shoppingListRepository.createShoppingList(requireNotNull(it.name)).first()
                    }
                    val existingLists = action.toListIds.filter { it.id > 0 }
                    // Existing targets come first, followed by the newly created lists; for
                    // example, ids 5 and 0 give list 5, then the list created for the id of 0.
                    val shoppingListsToAdd = existingLists + createdShoppingList
                    // A single target, new or existing, is handled by one moveProduct call instead
                    // of separate add and delete calls.
                    if (shoppingListsToAdd.size == 1) {
                        shoppingListRepository.moveProduct(
                            action.productId,
                            action.fromListId,
                            shoppingListsToAdd[0].id,
                        )
                    } else {
                        // If any add fails, the others are cancelled and the error reaches the
                        // catch below. The delete runs only after every add has succeeded.
                        coroutineScope {
                            shoppingListsToAdd
                                .map {
                                    async { shoppingListRepository.addProduct(action.productId, it.id) }
                                }
                                .awaitAll()
                        }
                        shoppingListRepository.deleteProduct(action.productId, action.fromListId)
                    }
                    emit(onSuccess())
                }.catchAndPrint {
                    // The error's message, or its fallback, is passed to onError, and the result
                    // is emitted in place of the success value.
                    emit(
                        onError?.invoke(it.getMessageWithFallback()) ?: throw it
                    )
                }.flowOn(DispatchersProvider.io)
            )
        }
    }
}
