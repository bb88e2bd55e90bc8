/*
 * Passes on only pairs whose first element is a product-accessory click, forwarding the whole pair
 * so its second element stays available downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val pair = value as Pair<*, *>
        val action = pair.first
        if (action is ProductDetailAction.OnProductAccessoryClicked) {
            collector.emit(pair)
        }
    }
}
