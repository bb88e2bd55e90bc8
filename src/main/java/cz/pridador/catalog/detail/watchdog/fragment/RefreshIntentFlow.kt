/*
 * Maps a Unit flow to OnSubmitClicked events by collecting the source through a new
 * RefreshIntentCollector each time this flow is collected.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshIntentFlow(private val source: Flow<Unit>) : Flow<WatchdogEvent.OnSubmitClicked> {
    override suspend fun collect(collector: FlowCollector<WatchdogEvent.OnSubmitClicked>) {
        source.collect(RefreshIntentCollector(collector))
    }
}
