package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * IntentFilterFlow is a class that filters values from [Flow]<[Pair]<Event,[WebViewState]>> and keeps only
 * those whose event is a [WebEvent.OnWebEventEmitted].
 *
 * See the [FlowCollector] followed by [IntentFilterCollector]
 */
internal class IntentFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Uses the same OnWebEventEmitted test as NavigationIntentFilterFlow; matching pairs pass
        // through unchanged, in upstream order.
        upstream.collect(IntentFilterCollector(collector))
    }
}
