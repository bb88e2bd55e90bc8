/*
 * Maps action-state pairs to product ids by collecting the source through a
 * ProcessedIntentProductIdCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentProductIdFlow(
        private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Int> {

    /**
     * Each collect call subscribes to the source again with a new wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ProcessedIntentProductIdCollector(
                collector = collector
        ))
    }
}
