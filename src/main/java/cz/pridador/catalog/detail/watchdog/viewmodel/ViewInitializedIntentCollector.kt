package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ViewInitializedIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    // Passes on only the (event, state) pairs whose event is OnViewInitialized
    override suspend fun emit(value: T) {
        // Every value must be a Pair; any other value throws ClassCastException here.
        if ((value as Pair<*, *>).first is WatchdogEvent.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
