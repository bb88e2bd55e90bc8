/*
 * A state modifier that stores the given review params in the view state, replacing any earlier
 * params and copying every other field unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.catalog.detail.review.model.DetailReviewParams

internal class SetParamsStateModifier(
    private val params: DetailReviewParams
) : (DetailReviewListViewState) -> DetailReviewListViewState {
    override fun invoke(
        viewState: DetailReviewListViewState
    ): DetailReviewListViewState = viewState.copy(params = params)
}
