/*
 * Returns a state copy that carries the given navigation command and clears enableFlag, the flag
 * that EnableFlagModifier sets.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.navigation.command.NavCommand

class SetNavCommandModifier(private val navCommand: NavCommand) : (FastOrderViewState) -> FastOrderViewState {
    override fun invoke(state: FastOrderViewState): FastOrderViewState {
        return state.copy(
            enableFlag = false,
            navCommand = navCommand,
        )
    }
}
