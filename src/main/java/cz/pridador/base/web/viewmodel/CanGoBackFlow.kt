package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * CanGoBackFlow maps each upstream [Pair] holding a [WebEvent.OnBackPressed] event to whether
 * the web view can navigate back.
 *
 * See the [FlowCollector] followed by [CanGoBackCollector]
 */
internal class CanGoBackFlow(private val upstream: Flow<Any>) : Flow<Boolean> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits exactly one Boolean per upstream value, so upstream must carry only OnBackPressed
        // events.
        upstream.collect(CanGoBackCollector(collector))
    }
}
