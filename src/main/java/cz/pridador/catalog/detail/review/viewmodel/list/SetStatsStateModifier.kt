/*
 * Stores already formatted review statistics in the view state, overwriting earlier ones, while
 * the rest of the state is copied unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted

internal class SetStatsStateModifier(
    private val formatted: ReviewStatsFormatted
) : (DetailReviewListViewState) -> DetailReviewListViewState {
    override fun invoke(
        viewState: DetailReviewListViewState
    ): DetailReviewListViewState {
        return viewState.copy(reviewStatsFormatted = formatted)
    }
}
