/*
 * Narrows a stream of action and view-state pairs to OnViewInitialized actions. Collecting the
 * flow collects upstream through a ViewInitializedFilterCollector that wraps the downstream
 * collector. Each matching pair is forwarded unchanged, so downstream sees them in upstream order
 * with nothing buffered.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose intent is OnViewInitialized.
class ViewInitializedFilterFlow(private val upstream: Flow<Pair<DetailReviewListAction, DetailReviewListViewState>>) : Flow<Pair<DetailReviewListAction, DetailReviewListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<DetailReviewListAction, DetailReviewListViewState>>) {
        upstream.collect(ViewInitializedFilterCollector(collector))
    }

    class ViewInitializedFilterCollector(private val collector: FlowCollector<Pair<DetailReviewListAction, DetailReviewListViewState>>) : FlowCollector<Pair<DetailReviewListAction, DetailReviewListViewState>> {
        /**
         * The check uses only the pair's action, and the view state rides along as-is. A matching
         * pair suspends here until downstream finishes with it.
         */
        override suspend fun emit(value: Pair<DetailReviewListAction, DetailReviewListViewState>) {
            // A pair with any other intent is dropped silently
            // instead of failing.
            when (value.first) {
                is DetailReviewListAction.OnViewInitialized -> collector.emit(value)
                else -> Unit
            }
        }
    }
}
