/*
 * Adapts a Boolean flow to OnPriceEnabledChanged events by collecting the source through a new
 * ToggleIntentCollector each time this flow is collected.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleIntentFlow(private val source: Flow<Boolean>) : Flow<WatchdogEvent.OnPriceEnabledChanged> {
    override suspend fun collect(collector: FlowCollector<WatchdogEvent.OnPriceEnabledChanged>) {
        source.collect(ToggleIntentCollector(collector))
    }
}
