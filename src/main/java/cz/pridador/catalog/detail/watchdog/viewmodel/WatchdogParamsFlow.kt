/*
 * Derives InitWatchdogData, imported here as InitWatchdogParams, from the state half of each event
 * and state pair. It pairs the watchdog params with the price selector size in dp. The event is
 * never read, so pairs with any event type pass through.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.InitWatchdogDataUseCase.InitWatchdogData as InitWatchdogParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WatchdogParamsFlow(private val data: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<InitWatchdogParams> {
    override suspend fun collect(collector: FlowCollector<InitWatchdogParams>) {
        data.collect(WatchdogParamsCollector(collector))
    }

    private class WatchdogParamsCollector(private val downstream: FlowCollector<InitWatchdogParams>) :
        FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {

        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            // If either value is missing the pair is dropped silently. A pair is emitted only when
            // both are present.
            val param = value.second.watchdogParams ?: return
            val sizeDp = value.second.priceSelectorSizeDp ?: return
            downstream.emit(
                InitWatchdogParams(param, sizeDp),
            )
        }
    }
}
