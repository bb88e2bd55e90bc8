/*
 * Exposes an action and state stream as a stream of review params by wrapping each downstream
 * collector in DetailParamsFilterCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DetailParamsFlow(
    private val source: Flow<Pair<DetailReviewListAction, DetailReviewListViewState>>
) : Flow<DetailReviewParams> {
    /**
     * Each collect subscribes to the source again, and pairs without params emit nothing.
     */
    override suspend fun collect(
        collector: FlowCollector<DetailReviewParams>
    ) = source.collect(
        collector = DetailParamsFilterCollector(delegate = collector)
    )
}
