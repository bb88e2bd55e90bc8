package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.widget.state.PlaceHolderState

/**
 * Returns a copy with a new Progress placeholder and every other field unchanged.
 */
internal object ResetWidgetStateModifier : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(stateModifier: DetailWriteReviewViewState): DetailWriteReviewViewState {
        return stateModifier.copy(confirmationState = PlaceHolderState.Progress())
    }
}
