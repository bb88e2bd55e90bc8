package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the pair on unchanged rather than mapping it.
 */
class SubmitIntentCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only pairs whose intent is a refresh are passed on
        if ((value as Pair<*, *>).first is ReviewAction.Refreshed) {
            collector.emit(value)
        }
    }
}
