/*
 * Stateless reducer that sets confirmationState to a new PlaceHolderState.Progress and copies
 * every other field unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.widget.state.PlaceHolderState

internal object ResetConfirmationReducer : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState =
        state.copy(confirmationState = PlaceHolderState.Progress())
}
