/*
 * Turns a stream of shopping-list ids into deletion results of a caller-chosen type T. Each id
 * runs a repository delete on the io dispatcher. Success emits onSuccess, onLoading may be emitted
 * first if no result arrives in time, and failures become onError with a fallback message.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.delete.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class DeleteShoppingListUseCase<T>(
    private val shoppingListRepository: ShoppingListRepository,
    private val onLoading: T,
    private val onSuccess: T,
    private val onError: (StringResource) -> T,
) : UseCase<Long, T> {
    /**
     * transformLatest cancels an unfinished delete when a newer id arrives, so only the latest id
     * produces a result.
     */
    override fun Flow<Long>.process() = transformLatest { shoppingListId: Long ->
        emitAll(
            flow {
                shoppingListRepository.deleteShoppingList(shoppingListId)
                // onSuccess is emitted only after deleteShoppingList returns without throwing.
                emit(onSuccess)
            }
                .emitItemIfNotEmittedInTime(onLoading)
                .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
                .flowOn(DispatchersProvider.instance.io)
        )
    }
}
