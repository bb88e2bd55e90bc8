/*
 * Builds a state update that hides the progress dialog and sets the given navigation command,
 * keeping the current command when given null.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.navigation.command.NavCommand

class NavCommandStateModifier(
    private val navigationCommand: NavCommand?,
) : (NewPaymentCardViewState) -> NewPaymentCardViewState {

    override fun invoke(state: NewPaymentCardViewState) = state.copy(
        progressDialogVisible = false,
        navCommand = navigationCommand ?: state.navCommand,
    )
}
