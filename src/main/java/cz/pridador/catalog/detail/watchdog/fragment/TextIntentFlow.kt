/*
 * Adapts a String flow into OnPriceSelectedByString events; each collect of this flow collects the
 * source once through a new TextIntentCollector.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextIntentFlow(private val source: Flow<String>) : Flow<WatchdogEvent.OnPriceSelectedByString> {
    override suspend fun collect(collector: FlowCollector<WatchdogEvent.OnPriceSelectedByString>) {
        source.collect(TextIntentCollector(collector))
    }
}
