/*
 * Adapts a Boolean flow into OnWatchInStockChanged events: each collect call collects the source
 * once through a new FlagIntentCollector, which converts every value as it arrives.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlagIntentFlow(private val source: Flow<Boolean>) : Flow<WatchdogEvent.OnWatchInStockChanged> {
    override suspend fun collect(collector: FlowCollector<WatchdogEvent.OnWatchInStockChanged>) {
        source.collect(FlagIntentCollector(collector))
    }
}
