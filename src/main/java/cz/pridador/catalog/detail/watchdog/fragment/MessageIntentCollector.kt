/*
 * Turns every String emitted upstream into a WatchdogEvent.OnEmailChanged carrying the same text,
 * and passes it straight to the wrapped collector.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.FlowCollector

class MessageIntentCollector<T>(private val collector: FlowCollector<WatchdogEvent.OnEmailChanged>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            WatchdogEvent.OnEmailChanged(value as String)
        )
    }
}
