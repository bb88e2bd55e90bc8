package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class EventFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    // Passes on only pairs whose first element is the given action.
    override suspend fun emit(value: Any?) {
        // Every element must be a Pair; anything else, including null, throws here.
        if ((value as Pair<*, *>).first is ProductDetailAction.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
