/*
 * State reducer that sets only the content state back to Loading and keeps every other field. As a
 * singleton object it takes no parameters.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult

internal object ClearStateModifier : Function1<DetailWriteReviewViewState, DetailWriteReviewViewState> {
    override fun invoke(state: DetailWriteReviewViewState) =
        state.copy(
            contentState = DataResult.Loading,
        )
}
