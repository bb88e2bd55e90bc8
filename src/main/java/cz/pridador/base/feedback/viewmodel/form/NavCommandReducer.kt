/*
 * Reducer that copies the view state with navCommand replaced by the stored command, keeping other
 * fields.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandReducer(
    private val navCommand: NavCommand,
) : (FeedbackFormViewState) -> FeedbackFormViewState {
    override fun invoke(state: FeedbackFormViewState) = state.copy(
        navCommand = navCommand,
    )
}
