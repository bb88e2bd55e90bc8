/*
 * Wraps the processed action pairs as a flow that yields only the pairs whose action is
 * OnViewInitialized.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedViewInitializedFlow(private val processed: Flow<Pair<ProductListAction, Any?>>) : Flow<Pair<ProductListAction, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, Any?>>) {
        // Each collect starts a new upstream collection through a fresh filtering collector.
        processed.collect(ProcessedViewInitializedCollector(collector))
    }
}
