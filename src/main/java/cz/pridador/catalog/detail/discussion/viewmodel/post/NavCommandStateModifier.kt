/*
 * Builds a state change that stores the given navigation command in navCommand and clears
 * isLoading, keeping every other field unchanged.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.navigation.command.NavCommand

private class NavCommandStateModifier(private val command: NavCommand) :
    (DiscussionPostListViewState) -> DiscussionPostListViewState {
    override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
        state.copy(navCommand = command, isLoading = false)
}
