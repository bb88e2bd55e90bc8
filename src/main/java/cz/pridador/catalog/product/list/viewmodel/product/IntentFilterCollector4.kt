package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only pairs whose first item is a [ProductListAction.FilterClicked].
 */
class IntentFilterCollector4<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a Pair; anything else throws ClassCastException before filtering.
        if ((value as Pair<*, *>).first is ProductListAction.FilterClicked)
            collector.emit(value)
    }
}
