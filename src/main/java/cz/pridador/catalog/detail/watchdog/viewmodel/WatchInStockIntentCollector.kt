package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class WatchInStockIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    // Passes on only the (event, state) pairs whose event is OnWatchInStockChanged
    override suspend fun emit(value: T) {
        // Assumes every value is a Pair; any other type throws ClassCastException on this cast.
        if ((value as Pair<*, *>).first is WatchdogEvent.OnWatchInStockChanged) {
            collector.emit(value)
        }
    }
}
