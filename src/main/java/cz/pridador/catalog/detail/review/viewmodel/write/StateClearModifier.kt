package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.navigation.command.FinishCommand2

/**
 * Sets the navigation command that finishes the screen after the transition.
 */
internal object StateClearModifier : Function1<DetailWriteReviewViewState, DetailWriteReviewViewState> {

    /**
     * Only navCommand changes; copy carries every other state field over unchanged.
     */
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState =
        state.copy(navCommand = FinishCommand2(afterTransition = true))
}
