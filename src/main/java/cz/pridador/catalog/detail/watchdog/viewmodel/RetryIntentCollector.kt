package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class RetryIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    // Passes on only the (event, state) pairs whose event is OnRetryClicked
    override suspend fun emit(value: T) {
        // Values must be Pairs; anything else fails with ClassCastException before filtering.
        if ((value as Pair<*, *>).first is WatchdogEvent.OnRetryClicked) {
            collector.emit(value)
        }
    }
}
