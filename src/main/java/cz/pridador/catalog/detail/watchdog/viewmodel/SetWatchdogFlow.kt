/*
 * Maps every event and state pair to a SetWatchdog request built only from the state: product id,
 * email, price selector value and watchInStock. The event itself is never read.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.catalog.detail.watchdog.model.data.SetWatchdog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SetWatchdogFlow(private val data: Flow<Pair<WatchdogEvent, WatchdogViewState>>) :
    Flow<SetWatchdog> {
    override suspend fun collect(collector: FlowCollector<SetWatchdog>) {
        data.collect(SetWatchdogCollector(collector))
    }

    private class SetWatchdogCollector(private val downstream: FlowCollector<SetWatchdog>) :
        FlowCollector<Pair<WatchdogEvent, WatchdogViewState>> {

        override suspend fun emit(value: Pair<WatchdogEvent, WatchdogViewState>) {
            // requireNotNull throws IllegalArgumentException when the product or its id is null,
            // which ends the collection instead of emitting a partial request.
            downstream.emit(
                SetWatchdog(
                    requireNotNull(value.second.watchdogProduct?.id),
                    value.second.email,
                    value.second.priceSelectorValue,
                    value.second.watchInStock,
                ),
            )
        }
    }
}
