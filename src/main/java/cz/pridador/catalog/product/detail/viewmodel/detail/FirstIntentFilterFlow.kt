/*
 * Filters a flow of pairs down to those whose first component is OnBuyFastOrderClicked, forwarding
 * matches unchanged and in order while discarding everything else.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstIntentFilterFlow<T>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        flow.collect(IntentFilterCollector(collector))

    private class IntentFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The value is cast to Pair before the test, so each upstream element must be a Pair.
            if ((value as Pair<*, *>).first is ProductDetailAction.OnBuyFastOrderClicked) {
                collector.emit(value)
            }
        }
    }
}
