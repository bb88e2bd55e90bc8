/*
 * Copies the view state with navCommand set to the given command, keeping all other fields.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.navigation.command.NavCommand

internal class SetNavCommandStateModifier(
    private val command: NavCommand
) : (DetailReviewListViewState) -> DetailReviewListViewState {
    override fun invoke(state: DetailReviewListViewState): DetailReviewListViewState =
        state.copy(navCommand = command)
}
