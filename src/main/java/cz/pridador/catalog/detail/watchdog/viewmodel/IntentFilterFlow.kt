/*
 * Passes on only those event and state pairs whose event is OnPriceSelectedByString, and drops all
 * others. Each collect call wraps the downstream collector in IntentFilterCollector, so the filter
 * runs lazily, once per collection, in the collecting coroutine.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterFlow(private val data: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<Pair<WatchdogEvent, WatchdogViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<WatchdogEvent, WatchdogViewState>>) {
        data.collect(IntentFilterCollector(collector))
    }

    private class IntentFilterCollector(
        private val downstream: FlowCollector<Pair<WatchdogEvent, WatchdogViewState>>,
    ) : FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {
        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            // For any other event the method returns without emitting, so upstream collection
            // continues and nothing reaches downstream.
            when (value.first) {
                is WatchdogEvent.OnPriceSelectedByString -> downstream.emit(value)
                else -> return
            }
        }
    }
}
