/*
 * Reducer that stores the given navigation command in the view state, replacing any earlier one
 * and leaving other fields unchanged.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(
    private val command: NavCommand
) : (NewPaymentCardViewState) -> NewPaymentCardViewState {

    override fun invoke(state: NewPaymentCardViewState): NewPaymentCardViewState {
        return state.copy(navCommand = command)
    }
}
