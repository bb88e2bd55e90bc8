/*
 * Exposes a String flow as a flow of OnEmailChanged events; collecting it collects the source
 * through a fresh MessageIntentCollector, with no buffering or filtering.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageIntentFlow(private val source: Flow<String>) : Flow<WatchdogEvent.OnEmailChanged> {
    override suspend fun collect(collector: FlowCollector<WatchdogEvent.OnEmailChanged>) {
        source.collect(MessageIntentCollector(collector))
    }
}
