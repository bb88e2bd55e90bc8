/*
 * Lets through only event/state pairs whose event is OnPriceSelectedByIndex, unchanged and in
 * upstream order; all other pairs are dropped.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondIntentFilterFlow(private val flow: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<Pair<WatchdogEvent, WatchdogViewState>> {

    class SecondIntentFilterCollector(private val collector: FlowCollector<Pair<WatchdogEvent, WatchdogViewState>>) :
        FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {

        /**
         * Filtering is a type check per value with no buffering, so each upstream emission
         * suspends until downstream has handled it.
         */
        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            if (value.first is WatchdogEvent.OnPriceSelectedByIndex) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<WatchdogEvent, WatchdogViewState>>) {
        flow.collect(SecondIntentFilterCollector(collector))
    }
}
