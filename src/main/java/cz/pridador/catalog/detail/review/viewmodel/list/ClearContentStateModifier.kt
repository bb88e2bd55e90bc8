/*
 * Replaces the view state's content with an empty DataResult.Error, leaving every other field as
 * it was.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.DataResult

internal object ClearContentStateModifier : (DetailReviewListViewState) -> DetailReviewListViewState {
    override fun invoke(state: DetailReviewListViewState): DetailReviewListViewState =
        state.copy(contentState = DataResult.Error())
}
