package cz.pridador.catalog.product.detail.viewmodel.variants

import kotlinx.coroutines.flow.FlowCollector

class VariantsFilterCollectorThree<T>(private val downstream: FlowCollector<Pair<*, *>>) : FlowCollector<Any?> {
    // Passes on only pairs whose first component is an OnVariantPicked intent.
    override suspend fun emit(value: Any?) {
        // A null or non-Pair element throws here rather than being dropped.
        if ((value as Pair<*, *>).first is OnVariantPicked) {
            downstream.emit(value)
        }
    }
}
