/*
 * This stateless reducer returns a copy of the state with confirmationState set to a new Progress
 * placeholder and leaves every other field unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.widget.state.PlaceHolderState

internal object ResetWidgetStateModifier : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState {
        return state.copy(confirmationState = PlaceHolderState.Progress())
    }
}
