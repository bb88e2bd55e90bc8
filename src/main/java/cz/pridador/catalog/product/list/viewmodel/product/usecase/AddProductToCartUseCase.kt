/*
 * Turns a stream of add-to-cart requests into states of a caller-chosen type T. For each request
 * it adds the product to the cart, adds a discount voucher when one is given, sends a purchase
 * analytics event and then emits a success state built from the returned cart amount. A new
 * request cancels the work still running for the previous one. The loading state goes through
 * emitItemIfNotEmittedInTime, and thrown errors become either a success with no amount or an error
 * state.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import app.analytics2.AnalyticsTracker
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsEventSource
import cz.pridador.base.api.analytics.api.model.AnalyticsProduct
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The three callbacks build every value this use case emits, so the caller decides what loading,
 * success and error look like.
 */
class AddProductToCartUseCase<T>(
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val cartItemsRepository: CartItemsRepository,
    private val onLoading: () -> T,
    private val onSuccess: (amountInCart: AmountInCart?) -> T,
    private val onError: (StringResource) -> T,
): UseCase<AddProductToCartUseCase.Params, T> {

    /**
     * When discountCode is null, no voucher call is made.
     */
    data class Params(
        val product: Product,
        val productListParams: ProductListParams?,
        val discountCode: String? = null
    )

    /**
     * transformLatest cancels the inner flow of an earlier Params when a newer one arrives, so
     * only the latest request reaches onSuccess.
     */
    override fun Flow<Params>.process(): Flow<T> =
        transformLatest { (product, productListParams, discountCode) ->
            emitAll(
                flow {
                    val addedProduct = cartItemsRepository.addProduct(product = product)
                    // The voucher is added only after addProduct returns, so if adding the product
                    // throws, no voucher is applied and no event is sent.
                    discountCode?.let {
                        cartItemsRepository.addDiscountVoucher(discountCode = it)
                    }
                    // The list context decides the analytics category id: a Pack list sends its
                    // packId, while a Search list or a missing context sends null.
                    val category = when (productListParams) {
                        is ProductListParams.Category -> {
                            productListParams.categoryId
                        }

                        is ProductListParams.Search -> {
                            null
                        }

                        is ProductListParams.Pack -> {
                            productListParams.packId
                        }

                        is ProductListParams.CommodityGroup -> {
                            productListParams.commodityGroupId
                        }

                        is ProductListParams.DiscountCoupons -> {
                            productListParams.categoryId
                        }

                        null -> {
                            null
                        }
                    }

                    // The event always reports quantity 1 and source Category, whatever list the
                    // product came from, and a product with no priceNoCurrency is reported at 0.0.
                    analyticsNavigationRouter.sendEvent(
                        event = AnalyticsEvent.BuyProduct(
                            product = AnalyticsProduct(
                                id = product.id.toString(),
                                code = product.code,
                                name = product.name,
                                categoryId = category,
                                price = product.priceNoCurrency ?: 0.0,
                                quantity = 1,
                            ),
                            source = AnalyticsEventSource.Category,
                        )
                    )
                    emit(onSuccess(addedProduct.amountInCart))
                }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { throwable ->
                        emit(
                            if (throwable is CartItemsRepository.UsedProductCancelledException) {
                                // A cancelled used product is reported as success with no amount
                                // in the cart, not as an error.
                                onSuccess(null)
                            } else {
                                // Every other failure becomes an error state carrying the
                                // throwable's message or a fallback text.
                                onError(throwable.messageWithFallback())
                            }
                        )
                    }
            )
        }
}
