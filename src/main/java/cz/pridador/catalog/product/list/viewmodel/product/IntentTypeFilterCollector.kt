/*
 * Passes on only the pairs whose first element is a ProductListAction.OnProductClicked; every
 * other pair is dropped without reaching the wrapped collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class IntentTypeFilterCollector(private val collector: FlowCollector<Pair<*, *>>) :
    FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is ProductListAction.OnProductClicked) {
            collector.emit(value)
        }
    }
}
