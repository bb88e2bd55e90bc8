/*
 * Maps each (product, service) toggle request to UI states. It adds the order-item service to the
 * cart item or removes it, then reports the service together with its new added state.
 * transformLatest cancels the work for a previous request when a new one arrives. onLoading goes
 * through emitItemIfNotEmittedInTime. Thrown errors become a StringResource message for onError.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify

import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ToggleItemServiceUseCase<T>(
    private val cartItemsRepository: CartItemsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (service: OrderItemService, isAdded: Boolean) -> T,
    private val onError: (errorMessage: StringResource) -> T,
) : UseCase<ToggleItemServiceUseCase.ToggleItemServiceParams, T> {
    override fun Flow<ToggleItemServiceParams>.process(): Flow<T> {
        return this
            .transformLatest { (product, service) ->
                emitAll(
                    flow {
                        // The cart is only touched when the product is already in the cart. For
                        // example, amount 2 with checked true calls removeService and then emits
                        // onSuccess(service, false).
                        if (product.amountInCart.amount > 0 && service.checked) {
                            cartItemsRepository.removeService(service)
                        } else if (product.amountInCart.amount > 0 && !service.checked) {
                            cartItemsRepository.addService(product.amountInCart, service)
                        }

                        // isAdded is always the inverse of checked, even when neither branch ran.
                        // For example, amount 0 with checked false makes no repository call but
                        // still emits onSuccess(service, true).
                        emit(onSuccess(service, !service.checked))
                    }.emitItemIfNotEmittedInTime(
                        onLoading()
                    ).catchAndPrint {
                        // The caught throwable is converted to a user-facing StringResource, with
                        // a fallback message when it has none.
                        val errorMessage = getMessageWithFallback(it)
                        emit(onError(errorMessage))
                    })
            }
    }

    /**
     * The destructuring at the top of process reads product first and service second, so
     * reordering these properties would swap the two values there.
     */
    internal data class ToggleItemServiceParams(
        val product: ProductDetail,
        val service: OrderItemService,
    )
}
