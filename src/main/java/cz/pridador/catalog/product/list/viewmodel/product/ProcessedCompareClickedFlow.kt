package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows the upstream pairs to CompareClicked wishes; the matching pairs are passed on unchanged.
 */
internal class ProcessedCompareClickedFlow(private val processed: Flow<Pair<ProductListWish, Any?>>) : Flow<Pair<ProductListWish, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductListWish, Any?>>) {
        processed.collect(ProcessedCompareClickedCollector(collector))
    }
}
