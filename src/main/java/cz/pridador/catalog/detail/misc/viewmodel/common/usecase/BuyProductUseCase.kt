/*
 * Turns a stream of buy requests into caller-defined UI states. Each request first yields a
 * loading state, then asks the cart repository to add the product. Success yields a fixed message
 * and the added item, and a thrown error yields an error state.
 */
package cz.pridador.catalog.detail.misc.viewmodel.common.usecase

import cz.pridador.base.api.catalog.product.api.model.data.ProductType
import cz.pridador.base.cart.content.repository.model.data.ProductAddedToCart
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import resources.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class BuyProductUseCase<T : Any>(
    private val cartItemsRepository: CartItemsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (StringResource, ProductAddedToCart) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<BuyProductUseCase.BuyProductData, T> {

    override fun Flow<BuyProductData>.process(): Flow<T> {
        // transformLatest cancels an add still running when a newer request arrives, so only the
        // latest request's states reach the collector.
        return this
            .transformLatest { data ->
                emitAll(
                    flow {
                        val text = AndroidStringResource.fromInt(R.string.quickview_loginmessages_prod1)
                        val added = cartItemsRepository.addProduct(
                            productId = data.productId,
                            productType = data.productType,
                        )
                        emit(onSuccess(text, added))
                    }.onStart {
                        // onStart emits before the flow body runs, so loading always precedes the
                        // repository call.
                        emit(onLoading())
                    }.catchAndPrint {
                        // A throwable from the add or the success mapping becomes an error state
                        // built from its message.
                        emit(onError(it.messageWithFallback()))
                    }
                )
            }
    }

    /**
     * productType defaults to Normal when a caller passes only an ID.
     */
    data class BuyProductData(val productId: Int, val productType: ProductType = ProductType.Normal)
}
