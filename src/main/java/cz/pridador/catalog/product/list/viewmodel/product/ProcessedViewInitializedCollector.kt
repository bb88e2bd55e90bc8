/*
 * Filtering collector that the matching flow class wraps around its downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose wish is ViewInitialized.
internal class ProcessedViewInitializedCollector(private val collector: FlowCollector<Pair<ProductListAction, Any?>>) : FlowCollector<Pair<ProductListAction, Any?>> {

    override suspend fun emit(value: Pair<ProductListAction, Any?>) {
        // Any other action is dropped without emitting, and the pair's second element is forwarded
        // unchanged and unchecked.
        if (value.first is ProductListAction.OnViewInitialized) {
            return collector.emit(value)
        }
    }
}
