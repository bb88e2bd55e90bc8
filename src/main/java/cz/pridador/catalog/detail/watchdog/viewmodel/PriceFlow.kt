/*
 * Turns event and state pairs into PriceSelectedByStringData by joining the event's price with the
 * state's price selector data. Pairs whose state has no selector data are dropped. The cast
 * expects every incoming event to be OnPriceSelectedByString, as IntentFilterFlow yields.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceSelectedByStringUseCase.PriceSelectedByStringData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PriceFlow(private val data: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<PriceSelectedByStringData> {
    override suspend fun collect(collector: FlowCollector<PriceSelectedByStringData>) {
        data.collect(PriceCollector(collector))
    }

    private class PriceCollector(private val downstream: FlowCollector<PriceSelectedByStringData>) :
        FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {

        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            // This check runs before the cast, so a pair without selector data is dropped even if
            // its event is of another type.
            val priceSelectorData = value.second.priceSelectorData ?: return
            val data = PriceSelectedByStringData(
                (value.first as WatchdogEvent.OnPriceSelectedByString).price,
                priceSelectorData,
            )
            downstream.emit(data)
        }
    }
}
