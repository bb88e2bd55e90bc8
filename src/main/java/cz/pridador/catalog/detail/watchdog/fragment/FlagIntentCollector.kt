/*
 * Wraps each Boolean received from the upstream flow in a WatchdogEvent.OnWatchInStockChanged and
 * emits it downstream; a non-Boolean value makes the cast throw.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.FlowCollector

class FlagIntentCollector<T>(private val collector: FlowCollector<WatchdogEvent.OnWatchInStockChanged>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            WatchdogEvent.OnWatchInStockChanged(value as Boolean)
        )
    }
}
