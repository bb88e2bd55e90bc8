package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ProductListViewModel: Filter only AddToBasketWithCouponClicked actions from emitted intent tuples.
 * Wraps the upstream flow so that it emits only tuples containing AddToBasketWithCouponClicked action.
 */
class ProcessedIntentsFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    /**
     * Each collection wraps the downstream in its own collector, so no filtering state is shared.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ProcessedIntentsCollector(collector))
    }
}
