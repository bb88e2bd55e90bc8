/*
 * Reducer that sets the state's navigation command to the one given at construction and leaves
 * other fields unchanged.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.navigation.command.NavCommand

private class NavCommandStateModifier(
    private val command: NavCommand
) : (FeedbackFormViewState) -> FeedbackFormViewState {
    override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState =
        state.copy(navCommand = command)
}
