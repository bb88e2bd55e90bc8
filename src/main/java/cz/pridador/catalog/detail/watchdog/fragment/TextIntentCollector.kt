/*
 * Wraps each String emitted upstream, unchanged and unparsed, in a
 * WatchdogEvent.OnPriceSelectedByString and forwards it to the downstream collector.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.FlowCollector

class TextIntentCollector<T>(private val collector: FlowCollector<WatchdogEvent.OnPriceSelectedByString>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            WatchdogEvent.OnPriceSelectedByString(value as String)
        )
    }
}
