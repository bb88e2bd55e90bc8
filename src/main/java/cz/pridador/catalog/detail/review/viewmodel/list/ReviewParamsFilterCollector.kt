/*
 * Forwards the params held in each pair's state to the wrapped params collector. The action is
 * ignored, and any pair whose params are still null is skipped.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewParamsFilterCollector(
    private val delegate: FlowCollector<DetailReviewParams>
) : FlowCollector<Pair<DetailReviewListAction, DetailReviewListViewState>> {
    override suspend fun emit(
        value: Pair<DetailReviewListAction, DetailReviewListViewState>
    ) {
        value.second.params?.let { delegate.emit(value = it) }
    }
}
