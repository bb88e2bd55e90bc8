/*
 * Replaces the content state with the given reviews result as it is, discarding whatever content
 * was there before and keeping all other fields.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.review.model.list.data.Reviews

internal class SetReviewsStateModifier(
    private val reviews: DataResult<Reviews>
) : (DetailReviewListViewState) -> DetailReviewListViewState {
    override fun invoke(
        viewState: DetailReviewListViewState
    ): DetailReviewListViewState = viewState.copy(contentState = reviews)
}
