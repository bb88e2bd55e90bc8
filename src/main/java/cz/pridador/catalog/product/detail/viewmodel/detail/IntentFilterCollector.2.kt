/*
 * Passes on only pairs whose first element is an increase-accessory action, forwarding them
 * unchanged; every other pair is dropped without error.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if ((value as Pair<*, *>).first is ProductDetailAction.OnIncreaseAccessoryClicked) {
            collector.emit(value)
            return
        }
    }
}
