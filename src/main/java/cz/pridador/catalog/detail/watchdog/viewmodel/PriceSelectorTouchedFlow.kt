/*
 * Maps each event/state pair to the priceSelectorTouched flag of its OnPriceSelectedByIndex event,
 * ignoring the state.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PriceSelectorTouchedFlow(private val flow: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<Boolean> {

    class PriceSelectorTouchedCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {
        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            // One Boolean is emitted per upstream pair; the cast throws ClassCastException if the
            // upstream flow carries any other event type.
            collector.emit(
                (value.first as WatchdogEvent.OnPriceSelectedByIndex).priceSelectorTouched
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(PriceSelectorTouchedCollector(collector))
    }
}
