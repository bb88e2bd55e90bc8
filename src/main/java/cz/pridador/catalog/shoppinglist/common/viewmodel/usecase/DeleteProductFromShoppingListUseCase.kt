/*
 * Deletes a product from a shopping list for each Params and emits the caller's loading, success
 * or error state. The repository call and the operators above flowOn run on the IO dispatcher.
 */
package cz.pridador.catalog.shoppinglist.common.viewmodel.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class DeleteProductFromShoppingListUseCase<T : Any>(
    private val shoppingListRepository: ShoppingListRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (error: ErrorData) -> T
) : UseCase<DeleteProductFromShoppingListUseCase.Params, T> {

    override fun Flow<Params>.process(): Flow<T> =
        flatMapMerge {
            flow {
                shoppingListRepository.deleteProduct(it.productId, it.listId)
                emit(onSuccess())
            }.emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
                .flowOn(DispatchersProvider.IO)
        }

    data class Params(
        val productId: Int,
        val listId: Long
    )
}
