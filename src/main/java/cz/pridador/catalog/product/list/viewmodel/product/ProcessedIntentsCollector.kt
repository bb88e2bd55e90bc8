package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only AddToBasketWithCouponClicked proceeds downstream, other action types are dropped.
 */
class ProcessedIntentsCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Every value must be a Pair; a non-Pair throws ClassCastException instead of being dropped.
     */
    override suspend fun emit(value: T) {
        // filter(): only AddToBasketWithCouponClicked action pass
        if ((value as Pair<*, *>).first is ProductListAction.OnAddToBasketWithCouponClicked) {
            downstream.emit(value)
        }
    }
}
