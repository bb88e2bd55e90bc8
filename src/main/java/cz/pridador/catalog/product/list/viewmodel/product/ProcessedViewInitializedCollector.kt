package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose wish is ViewInitialized.
internal class ProcessedViewInitializedCollector(private val collector: FlowCollector<Pair<ProductListWish, Any?>>) : FlowCollector<Pair<ProductListWish, Any?>> {

    override suspend fun emit(value: Pair<ProductListWish, Any?>) {
        // Any other wish is dropped: emit returns without calling the downstream collector at all.
        if (value.first is ProductListWish.ViewInitialized) {
            return collector.emit(value)
        }
    }
}
