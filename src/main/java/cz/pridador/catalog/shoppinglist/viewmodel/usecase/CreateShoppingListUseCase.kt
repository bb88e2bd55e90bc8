/*
 * Turns each incoming title into UI states by creating a shopping list through the repository and
 * mapping the result with the supplied callbacks. A new title cancels creation still running for
 * the previous one.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

internal class CreateShoppingListUseCase<T>(
    private val shoppingListRepository: ShoppingListRepository,
    private val onLoading: () -> T,
    private val onListCreated: (ShoppingList) -> T,
    private val onError: ((ErrorData) -> T)? = null,
) : UseCase<String, T> {
    /**
     * onLoading() runs once per title on the collector's context, before flowOn applies. When
     * onError is null, the caught error is rethrown rather than turned into a state. The error
     * state gets a general ErrorData, not one built from the exception.
     */
    override fun Flow<String>.process(): Flow<T> = flatMapLatest { title ->
        shoppingListRepository.createShoppingList(title)
            .map(onListCreated)
            .emitItemIfNotEmittedInTime(onLoading())
            .catchAndPrint { error ->
                emit(onError?.invoke(ErrorData.generalErrorExceptionData()) ?: throw error)
            }
            .flowOn(DispatchersProvider.io)
    }
}
