/*
 * Filters a flow of pairs so that only values whose first component is
 * OnIncreaseHistoryMagazineClicked reach the downstream collector; all other values are dropped
 * and order is kept.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FifthIntentFilterFlow<T>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        flow.collect(FifthIntentFilterCollector(collector))

    private class FifthIntentFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every value must be a Pair; the is-check also passes subclasses of the action type.
            if ((value as Pair<*, *>).first is ProductDetailAction.OnIncreaseHistoryMagazineClicked) {
                collector.emit(value)
            }
        }
    }
}
