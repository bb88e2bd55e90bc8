/*
 * Loads shopping lists for each incoming request and maps each result to a caller-defined state
 * through the constructor callbacks. Because of transformLatest, a new Params cancels the load
 * still running for the previous one. The selected list is resolved from the form once per
 * request, then checked against every batch of lists the repository emits. A loading state is
 * offered if nothing arrives in time, and failures become a general error or are rethrown.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.usecase

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.shoppinglist.model.data.ShoppingLists
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class LoadShoppingListsUseCase<T>(
    private val shoppingListRepository: ShoppingListRepository,
    private val onLoading: () -> T,
    private val onListsLoaded: (ShoppingLists) -> T,
    private val onError: ((ErrorData) -> T)? = null,
) : UseCase<LoadShoppingListsUseCase.Params, T> {

    override fun Flow<Params>.process(): Flow<T> =
        transformLatest { params ->
            emitAll(
                flow {
                    // Resolved once per request, before collecting, so later emissions reuse the
                    // same selection; with a null form the selection is null.
                    val selectedList: ShoppingList? = params.form?.let { shoppingListRepository.getShoppingListFromForm(it) }
                    // Each emission from the repository yields one onListsLoaded value, so a
                    // stream that updates produces several states.
                    shoppingListRepository.getShoppingLists(params.fromCache).collect { shoppingLists ->
                        // if the selected shopping list is missing in the shopping list tabs -> reset the selected shopping list tab
                        val newSelectedShoppingList = selectedList?.takeIf { selectedShoppingList ->
                            shoppingLists.any {
                                it.id == selectedShoppingList.id
                            }
                        }
                        // Example: selected id 5 with lists of ids 1 and 2 gives a null selection,
                        // which resets the tab.
                        emit(onListsLoaded(ShoppingLists(shoppingLists, newSelectedShoppingList)))
                    }
                }.emitItemIfNotEmittedInTime(onLoading())
                    .flowOn(DispatchersProvider.IO)
                    .catchAndPrint {
                        // Without an onError callback the caught exception is rethrown to the
                        // collector.
                        emit(onError?.invoke(ErrorData.generalErrorExceptionData()) ?: throw it)
                    },
            )
        }

    data class Params(
        val form: Form? = null,
        val fromCache: Boolean,
    )
}
