package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only the upstream [Pair]s whose first element is a [WebEvent.OnWebEventEmitted] event.
 *
 * See [NavigationIntentFilterCollector] used as [FlowCollector].
 */
internal class NavigationIntentFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Uses the same test as IntentFilterFlow, so both pass identical values from one upstream.
        upstream.collect(NavigationIntentFilterCollector(collector))
    }
}
