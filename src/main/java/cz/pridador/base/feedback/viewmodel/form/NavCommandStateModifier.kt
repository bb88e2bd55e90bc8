package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.navigation.command.NavCommand

private class NavCommandStateModifier(
    private val command: NavCommand
) : (FeedbackFormViewState) -> FeedbackFormViewState {
    /**
     * Replaces only navCommand and keeps every other state field as it is.
     */
    override fun invoke(p1: FeedbackFormViewState): FeedbackFormViewState =
        p1.copy(navCommand = command)
}
