/*
 * Exposes an action and state stream as review params. Each collection subscribes to the source
 * again and drops pairs whose state has no params.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewParamsFlow(
    private val source: Flow<Pair<DetailReviewListAction, DetailReviewListViewState>>
) : Flow<DetailReviewParams> {
    override suspend fun collect(
        collector: FlowCollector<DetailReviewParams>
    ) = source.collect(collector = ReviewParamsFilterCollector(delegate = collector))
}
