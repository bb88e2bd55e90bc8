/*
 * Renames one shopping list per incoming tab and emits a success state carrying that same tab, or
 * a general error state if the repository call throws. Because of transformLatest, a newer tab
 * cancels a rename still in progress.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.usecase

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListTab
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class RenameShoppingListUseCase<T>(
    private val shoppingListRepository: ShoppingListRepository,
    private val onListRenamed: (ShoppingListTab) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<ShoppingListTab, T> {

    override fun Flow<ShoppingListTab>.process(): Flow<T> =
        transformLatest { renamedList ->
            emitAll(
                flow {
                    shoppingListRepository.renameShoppingList(renamedList.id, renamedList.name)
                    // Reached only after the repository call returns without throwing.
                    emit(onListRenamed(renamedList))
                }.catchAndPrint {
                    // The exception details are not passed on, so every failure maps to the same
                    // general error.
                    emit(onError(ErrorData.generalErrorExceptionData()))
                }.flowOn(DispatchersProvider.IO),
            )
        }
}
