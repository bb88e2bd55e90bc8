/*
 * Ignores the content of each upstream value and emits the single OnSubmitClicked object for it,
 * so each input yields exactly one submit event.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.FlowCollector

class RefreshIntentCollector<T>(private val collector: FlowCollector<WatchdogEvent.OnSubmitClicked>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            WatchdogEvent.OnSubmitClicked
        )
    }
}
