/*
 * Turns a stream of add-to-cart actions into a stream of caller-defined states of type T. Each
 * action goes by its kind to the purchase service or the cart items repository, may wait for the
 * cart to change, then emits the onSuccess value. The inner flow is wrapped by
 * emitItemIfNotEmittedInTime with the onLoading value, and errors are mapped through
 * getMessageWithFallback into onError.
 */
package cz.pridador.base.cart.content.repository.usecase

import app.cart.CartPurchaseService
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class AddProductToCartUseCase<T : Any>(
    private val buyCommonRepository: CartPurchaseService,
    private val repository: CartItemsRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T,
) : UseCase<AddProductToCartUseCase.AddProductAction, T> {
    override fun Flow<AddProductAction>.process(): Flow<T> {
        // transformLatest cancels any unfinished work for the previous action when a new one
        // arrives, including its wait for a refresh.
        return this.transformLatest { action ->
            emitAll(flow {
                when (action) {
                    is AddProductAction.WithCode -> buyCommonRepository.buyByCode(action.code)
                    is AddProductAction.WithProduct -> repository.addProduct(action.product, action.amount)
                    is AddProductAction.WithProductId -> repository.addProduct(action.productId)
                }

                if (action.waitForRefresh) {
                    // The wait is capped at 3000 ms; if the cart emits no later value in that
                    // time, withTimeout throws and the onSuccess emission below is skipped.
                    withTimeout(3000) {
                        repository.cartItems()
                            .drop(1)// skip for instant values
                            .first()
                    }
                }
                emit(onSuccess())
            }.emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(getMessageWithFallback(throwable = it).let(onError)) })
        }
    }

    /**
     * waitForRefresh defaults to false in every subtype, so by default success is emitted as soon
     * as the add call returns.
     */
    sealed class AddProductAction() {
        abstract val waitForRefresh: Boolean
        data class WithProduct(val product: Product, override val waitForRefresh: Boolean = false, val amount: Int = 1) : AddProductAction()
        data class WithProductId(val productId: Int, override val waitForRefresh: Boolean = false) : AddProductAction()
        data class WithCode(val code: String, override val waitForRefresh: Boolean =  false) : AddProductAction()
    }
}
