/*
 * Returns a copy of the view state that hides the progress dialog and carries the given navigation
 * command.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavigateStateModifier(private val command : NavCommand) :
    (DiscussionWriteViewState) -> DiscussionWriteViewState {
    override fun invoke(state: DiscussionWriteViewState) =
        state.copy(progressDialogVisible = false, navCommand = command)
}
