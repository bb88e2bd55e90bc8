package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Modifier that stops loading and sets the navigation command,
 * falling back to doing nothing when there is no command.
 */
class NavCommandStateModifier(
    private val command: NavCommand?,
) : (FastOrderViewState) -> FastOrderViewState {
    /**
     * A null command becomes doNothing, so the state never holds a null navigation command, and
     * loading always ends.
     */
    override fun invoke(state: FastOrderViewState): FastOrderViewState =
        state.copy(isLoading = false, navigationCommand = command ?: NavCommand.doNothing())
}
