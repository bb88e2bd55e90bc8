/*
 * Loads a shopping list by id for each request and maps the loaded list, a loading placeholder or
 * a failure into UI states through the callbacks. The Boolean in each pair is passed to the
 * repository as the refresh flag, and a newer request cancels collection of the older one.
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

internal class LoadShoppingListUseCase<T>(
    private val shoppingListRepository: ShoppingListRepository,
    private val onLoading: () -> T,
    private val onListLoaded: (ShoppingList) -> T,
    private val onError: ((ErrorData) -> T)? = null,
) : UseCase<Pair<Long, Boolean>, T> {
    /**
     * The 500L is passed to emitItemIfNotEmittedInTime along with the loading item. flowOn moves
     * the operators above it onto the IO dispatcher: the repository call, the mapping and the
     * catch.
     */
    override fun Flow<Pair<Long, Boolean>>.process(): Flow<T> = flatMapLatest { (id, refresh) ->
        shoppingListRepository.getShoppingList(id, refresh)
            .map(onListLoaded)
            .emitItemIfNotEmittedInTime(onLoading(), 500L)
            .catchAndPrint { error ->
                emit(onError?.invoke(ErrorData.generalErrorExceptionData()) ?: throw error)
            }
            .flowOn(DispatchersProvider.io)
    }
}
