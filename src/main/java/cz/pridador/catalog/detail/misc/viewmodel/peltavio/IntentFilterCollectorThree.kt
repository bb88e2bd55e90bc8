/*
 * Collector that casts each value to a Pair and forwards it only when its first element is
 * Intent.OnMonthChanged. Other values are dropped, and a non-Pair value throws ClassCastException.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent as Intent
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class IntentFilterCollectorThree<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = when ((value as Pair<*, *>).first) {
        is Intent.OnMonthChanged -> collector.emit(value)
        else -> Unit
    }
}
