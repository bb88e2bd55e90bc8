/*
 * Resets the list view state's content to loading while copying params, stats and every other
 * field unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.DataResult

internal object ClearReviewsStateModifier : (DetailReviewListViewState) -> DetailReviewListViewState {
    override fun invoke(
        viewState: DetailReviewListViewState
    ): DetailReviewListViewState = viewState.copy(contentState = DataResult.Loading)
}
