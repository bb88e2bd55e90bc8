/*
 * Passes through only event/state pairs whose event is OnEmailChanged, unchanged and in upstream
 * order; every other pair is dropped.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AltIntentFilterFlow(private val flow: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<Pair<WatchdogEvent, WatchdogViewState>> {

    class AltIntentFilterCollector(private val collector: FlowCollector<Pair<WatchdogEvent, WatchdogViewState>>) :
        FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {

        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            if (value.first is WatchdogEvent.OnEmailChanged) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<WatchdogEvent, WatchdogViewState>>) {
        // Each collect call starts a fresh collection of the wrapped flow through a new filtering
        // collector, so nothing runs before collect.
        flow.collect(AltIntentFilterCollector(collector))
    }
}
