/*
 * Wraps each upstream Boolean in a WatchdogEvent.OnPriceEnabledChanged and emits it downstream; a
 * non-Boolean value makes the cast throw.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.FlowCollector

class ToggleIntentCollector<T>(private val collector: FlowCollector<WatchdogEvent.OnPriceEnabledChanged>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            WatchdogEvent.OnPriceEnabledChanged(value as Boolean)
        )
    }
}
