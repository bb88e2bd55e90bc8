/*
 * Returns a copy of the view state with params replaced by the held ones; all other fields are
 * left untouched.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.model.DetailReviewParams

internal class ParamsStateModifier(
    private val params: DetailReviewParams,
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {

    override fun invoke(state: DetailWriteReviewViewState) = state.copy(params = params)
}
