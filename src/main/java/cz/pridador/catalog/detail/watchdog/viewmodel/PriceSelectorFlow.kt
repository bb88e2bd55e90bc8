/*
 * Builds PriceEnabledChangeData from each event and state pair. It combines the event's watchPrice
 * with the state's current price selector value and selector data. Pairs without selector data are
 * skipped. Any other event must be OnPriceEnabledChanged, or the cast throws ClassCastException
 * and ends the collection.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceEnabledChangeUseCase.PriceEnabledChangeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PriceSelectorFlow(private val data: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<PriceEnabledChangeData> {
    override suspend fun collect(collector: FlowCollector<PriceEnabledChangeData>) {
        data.collect(PriceSelectorCollector(collector))
    }

    private class PriceSelectorCollector(private val downstream: FlowCollector<PriceEnabledChangeData>) :
        FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {

        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            // This check comes before the cast, so a pair lacking selector data is dropped
            // whatever its event type.
            val priceSelectorData = value.second.priceSelectorData ?: return
            val data = PriceEnabledChangeData(
                (value.first as WatchdogEvent.OnPriceEnabledChanged).watchPrice,
                value.second.priceSelectorValue,
                priceSelectorData,
            )

            downstream.emit(data)
        }
    }
}
