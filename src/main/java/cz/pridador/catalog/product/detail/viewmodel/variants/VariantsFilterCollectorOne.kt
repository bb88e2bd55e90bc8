package cz.pridador.catalog.product.detail.viewmodel.variants

import kotlinx.coroutines.flow.FlowCollector

class VariantsFilterCollectorOne<T>(private val downstream: FlowCollector<Pair<*, *>>) : FlowCollector<Any?> {
    // Passes on only pairs whose first component is an OnBackPressed intent.
    override suspend fun emit(value: Any?) {
        // A null or non-Pair element throws here instead of being skipped, so the upstream must
        // emit only pairs.
        if ((value as Pair<*, *>).first is OnBackPressed) {
            downstream.emit(value)
        }
    }
}
