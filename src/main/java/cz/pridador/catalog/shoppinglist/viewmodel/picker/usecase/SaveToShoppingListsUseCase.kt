/*
 * Turns a stream of save requests into UI values of type T by sending each request to an add or a
 * move processor and wrapping the result with onSuccess. flatMapLatest cancels the work for a
 * request still running when a newer one arrives. Each request's chain runs on the IO dispatcher
 * and is given onLoading() as its fallback item.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker.usecase

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.model.data.SaveToListsData
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class SaveToShoppingListsUseCase<T>(
    shoppingListRepository: ShoppingListRepository,
    cartItemsRepository: CartItemsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (StringResource?) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<SaveToListsData, T> {

    /**
     * Passes its result through unchanged, so the value can reach onSuccess as a message.
     */
    private val addItemProcessor =
        AddToShoppingListsUseCase(
            shoppingListRepository = shoppingListRepository,
            cartItemsRepository = cartItemsRepository,
            onSuccess = { it },
        )

    /**
     * Its success value is Unit, so the cast below turns it into null and onSuccess gets no
     * message.
     */
    private val moveItemProcessor =
        MoveToShoppingListsUseCase(
            shoppingListRepository = shoppingListRepository,
            onSuccess = { },
        )

    override fun Flow<SaveToListsData>.process(): Flow<T> =
        flatMapLatest { data ->
            when (data) {
                is SaveToListsData.Add -> processItem(addItemProcessor, data)
                is SaveToListsData.Move -> processItem(moveItemProcessor, data)
            }.map { onSuccess(it as? StringResource?) }
                .emitItemIfNotEmittedInTime(onLoading())
                .flowOn(DispatchersProvider.IO)
                .catchAndPrint {
                    // Errors in this request's chain are reported through onError with general
                    // error data.
                    emit(onError(ErrorData.generalErrorExceptionData()))
                }
        }
}
