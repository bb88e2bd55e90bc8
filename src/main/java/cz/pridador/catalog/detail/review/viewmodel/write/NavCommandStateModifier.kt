/*
 * Builds a state transform that stores a fixed navigation command, keeping the rest of the state.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(
    private val command: NavCommand
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {

    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState =
        state.copy(navCommand = command)
}
