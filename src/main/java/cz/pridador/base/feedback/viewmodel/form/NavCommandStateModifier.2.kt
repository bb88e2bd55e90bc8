/*
 * Returns a copy of the view state whose navCommand is the command given at construction. All
 * other fields stay as they were.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.navigation.command.NavCommand

private class NavCommandStateModifier(
    private val command: NavCommand,
) : (FeedbackFormViewState) -> FeedbackFormViewState {

    override fun invoke(stateModifier: FeedbackFormViewState): FeedbackFormViewState =
        stateModifier.copy(navCommand = command)

}
