package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.utils.navigation.command.NavCommand

internal class SetNavCommandModifier(
    private val command: NavCommand?
) : (AfterOrderPaymentViewState) -> AfterOrderPaymentViewState {

    override fun invoke(state: AfterOrderPaymentViewState): AfterOrderPaymentViewState {
        // A null command is replaced with `NavCommand.doNothing()`, so `navigateCommand` is never
        // set to null here. Loading is cleared as well.
        return state.copy(loading = false, navigateCommand = command ?: NavCommand.doNothing())
    }
}
