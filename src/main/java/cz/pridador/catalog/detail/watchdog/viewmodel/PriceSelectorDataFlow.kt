/*
 * Turns each event/state pair into a PriceSelectedByIndexData that holds the event's index and the
 * state's priceSelectorData, skipping pairs whose state has no selector data.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceSelectedByIndexUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PriceSelectorDataFlow(private val flow: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<PriceSelectedByIndexUseCase.PriceSelectedByIndexData> {
    class PriceSelectorDataCollector(
        private val collector: FlowCollector<PriceSelectedByIndexUseCase.PriceSelectedByIndexData>,
    ) : FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {

        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {

            // A null priceSelectorData drops the pair silently, so the cast below is never reached
            // for it.
            value.second.priceSelectorData?.let {
                collector.emit(
                    PriceSelectedByIndexUseCase.PriceSelectedByIndexData(
                        index = (value.first as WatchdogEvent.OnPriceSelectedByIndex).index,
                        priceSelectorData = it
                    )
                )
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<PriceSelectedByIndexUseCase.PriceSelectedByIndexData>) {
        flow.collect(
            PriceSelectorDataCollector(collector)
        )
    }
}
