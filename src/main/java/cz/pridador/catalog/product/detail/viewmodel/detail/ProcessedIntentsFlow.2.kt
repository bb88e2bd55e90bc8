/*
 * Filters an untyped stream of action pairs, forwarding each pair unchanged unless its first
 * element is a back, favourite, price-alert switch or add-to-cart action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Becomes true only when the first element matches none of the four excluded
                // types; a pair starting with an add-to-cart action passes the first check but
                // stays false.
                var flag = false
                if ((value as Pair<*, *>).first !is ProductDetailAction.OnBackClicked &&
                    value.first !is FavouriteClickedAction &&
                    value.first !is ProductDetailAction.OnPriceAlertNotificationSwitchChanged
                ) {
                    if (value.first !is AddToCartAction) {
                        flag = true
                    }
                }
                if (flag) {
                    collector.emit(value)
                    return
                }
            }
        })
    }
}
