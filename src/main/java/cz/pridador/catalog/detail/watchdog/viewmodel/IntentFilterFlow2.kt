/*
 * Keeps only event/state pairs whose event is OnPriceSelectedByIndex, forwarding each one
 * unchanged.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterFlow2(private val flow: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<Pair<WatchdogEvent, WatchdogViewState>> {

    class IntentFilterCollector(private val collector: FlowCollector<Pair<WatchdogEvent, WatchdogViewState>>) :
        FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {

        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            // A pair with any other event returns without emitting, so downstream sees only price
            // selections.
            if (value.first is WatchdogEvent.OnPriceSelectedByIndex) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<WatchdogEvent, WatchdogViewState>>) {
        // Every collect call re-collects the source flow through a new filtering collector.
        flow.collect(IntentFilterCollector(collector))
    }
}
