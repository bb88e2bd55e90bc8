/*
 * Adapts pairs of an action and a product click into a flow of product-click actions, handing each
 * pair to ProcessedIntentMapCollector for the conversion.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentMapFlow(private val processed: Flow<Pair<ProductListAction,ProductListAction.OnProductClicked>>) : Flow<ProductListAction.OnProductClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnProductClicked>) {
        // Nothing is cached, so every collector restarts the upstream flow.
        processed.collect(ProcessedIntentMapCollector(collector))
    }

}
