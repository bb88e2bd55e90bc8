package cz.pridador.base.cart.content.repository.usecase

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.ktx.flatMapFirst
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Turns count-change requests into caller states of type T, built only through the constructor
 * callbacks.
 */
class ChangeCountUseCase<T : Any>(
    private val repository: CartItemsRepository,
    private val onLoading: () -> T,
    private val onNewItemCount: (amountInCart: AmountInCart) -> T,
    private val onSuccess: (amountInCart: AmountInCart) -> T,
    private val onError: (message: StringResource) -> T,
) : UseCase<ChangeCountUseCase.CountChange, T> {

    /**
     * One requested change: the item as currently shown, the count to set, a payment flag passed
     * to the repository, and whether success waits for a cart refresh.
     */
    class CountChange(
        val amountInCart: AmountInCart,
        val newCount: Int,
        val isDelayedPayment: Boolean = false,
        val waitForRefresh: Boolean = false,
    )

    override fun Flow<ChangeCountUseCase.CountChange>.process(): Flow<T> {
        /**
         * Each change runs as its own inner flow, and onStart first emits the item copied with the
         * new count, so the count shows before the update finishes.
         */
        return flatMapFirst { change ->
            flow {
                repository.updateCount(
                    item = change.amountInCart,
                    isDelayedPayment = change.isDelayedPayment,
                    count = change.newCount
                )
                if (change.waitForRefresh) {
                    try {
                        // Waiting is capped at 3000 ms, and a timeout is swallowed, so success is
                        // still emitted if the refreshed cart comes late or never.
                        withTimeout(3000) {
                            // skip the current cart items and wait for the next update
                            repository.cartItems().drop(1).first()
                        }
                    } catch (e : TimeoutCancellationException) {
                        // too long loading
                    }
                }
                emit(onSuccess(change.amountInCart))
            }.emitItemIfNotEmittedInTime(
                value = onLoading(),
                delay = 500
            ).onStart { emit(onNewItemCount(change.amountInCart.copy(change.newCount))) }
                .catchAndPrint { cause ->
                    emit(onNewItemCount(change.amountInCart))
                    // On failure the original amountInCart is emitted first, rolling back the
                    // early count, and then the error message.
                    emit(onError(cause.getMessageWithFallback()))
                }
        }
    }
}
