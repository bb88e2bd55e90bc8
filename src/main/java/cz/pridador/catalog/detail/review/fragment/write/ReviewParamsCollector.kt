/*
 * Passes on only the non-null review params of each view state to the wrapped collector;
 * ReviewParamsFlow uses it.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.FlowCollector

class ReviewParamsCollector(
    private val collector: FlowCollector<DetailReviewParams>
) : FlowCollector<DetailWriteReviewViewState> {

    override suspend fun emit(value: DetailWriteReviewViewState) {
        // A state whose params are null produces no emission at all.
        value.params?.let { collector.emit(it) }
    }

}
