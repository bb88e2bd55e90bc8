/*
 * Adapts a review params collector so it can accept action and state pairs, passing on only the
 * state's params and ignoring the action.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.coroutines.flow.FlowCollector

internal class DetailParamsFilterCollector(
    private val delegate: FlowCollector<DetailReviewParams>
) : FlowCollector<Pair<DetailReviewListAction, DetailReviewListViewState>> {
    override suspend fun emit(
        value: Pair<DetailReviewListAction, DetailReviewListViewState>
    ) {
        // A pair whose state has no params yet is dropped, so downstream receives nothing until
        // params are stored.
        value.second.params?.let { delegate.emit(value = it) }
    }
}
