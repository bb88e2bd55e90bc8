/*
 * Filters a flow of untyped pairs so only those whose first element is a FilteredIntent reach the
 * downstream collector. FilteredIntentFlow wraps each downstream collector in
 * FilteredIntentCollector when collection starts.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscussionPostViewModel {
    private class FilteredIntentFlow(
        private val upstream: Flow<Pair<Any?, Any?>>,
    ) : Flow<Pair<Any?, Any?>> {
        override suspend fun collect(collector: FlowCollector<Pair<Any?, Any?>>) {
            // Each collect call collects upstream afresh through a new wrapper, forwarding the
            // collector's suspension.
            upstream.collect(FilteredIntentCollector(collector))
        }
    }

    // Passes on only the pairs whose first element is a FilteredIntent.
    private class FilteredIntentCollector(
        private val collector: FlowCollector<Pair<Any?, Any?>>,
    ) : FlowCollector<Pair<Any?, Any?>> {
        override suspend fun emit(value: Pair<Any?, Any?>) {
            if (value.first is DiscussionPostListViewIntent.FilteredIntent) {
                collector.emit(value)
            }
        }
    }
}
