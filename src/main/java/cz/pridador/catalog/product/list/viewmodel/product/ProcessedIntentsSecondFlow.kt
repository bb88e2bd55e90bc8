package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ProductListViewModel: Filter only LoadMoreRequested actions from emitted intent tuples.
 * Wraps the upstream flow so that it emits only tuples containing LoadMoreRequested action.
 */
class ProcessedIntentsSecondFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    /**
     * Each collection wraps the downstream in its own collector, so concurrent collectors never
     * share one.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ProcessedIntentsSecondCollector(collector))
    }
}
