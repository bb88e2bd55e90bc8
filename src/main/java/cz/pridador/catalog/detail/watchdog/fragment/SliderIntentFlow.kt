/*
 * Presents a flow of number and flag pairs as OnPriceSelectedByIndex events, collecting the source
 * through a fresh SliderIntentCollector on every collect call.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliderIntentFlow(private val source: Flow<Pair<Number, Boolean>>) : Flow<WatchdogEvent.OnPriceSelectedByIndex> {
    override suspend fun collect(collector: FlowCollector<WatchdogEvent.OnPriceSelectedByIndex>) {
        source.collect(SliderIntentCollector(collector))
    }
}
