/*
 * Maps each intent and state pair from the source into purchase parameters that carry a coupon
 * code, and emits one Params per pair in arrival order.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.viewmodel.product.usecase.BuyProductFromListUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

private class DiscountCouponsFlow(
    private val source: Flow<Pair<*, *>>,
) : Flow<BuyProductFromListUseCase.Params> {

    override suspend fun collect(collector: FlowCollector<BuyProductFromListUseCase.Params>) {
        source.collect { (intent, state) ->
            val buyWithCouponIntent = (intent as ProductListAction.OnAddToBasketWithCouponClicked)
            // A product whose discountCoupons is null yields a null discount code, and a pair
            // holding any other types fails its cast with ClassCastException.
            collector.emit(
                BuyProductFromListUseCase.Params(
                    buyWithCouponIntent.product.product,
                    (state as ProductListViewState).productListParams,
                    buyWithCouponIntent.product.discountCoupons?.discountCode
                )
            )
        }
    }
}
