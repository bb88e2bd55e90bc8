package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FilterFirstCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    // Passes on only pairs whose first item is a Dismiss action.
    override suspend fun emit(value: T) {
        // Each value must be a Pair or this throws ClassCastException; other actions are dropped.
        if ((value as Pair<*, *>).first is ProductDetailAction.Dismiss) {
            collector.emit(value)
        }
    }
}
