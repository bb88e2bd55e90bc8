package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.FlowCollector

class FilteredStateCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Passes on only pairs whose state has a product id
        if (((value as Pair<*, *>).second as PeltaVioViewState).productId != null) {
            // The original pair is emitted as it is, not rebuilt or projected.
            downstream.emit(value)
        }
    }
}
