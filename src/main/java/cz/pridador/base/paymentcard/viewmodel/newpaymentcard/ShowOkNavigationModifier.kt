/*
 * Sets okNavigation to a finish command with result code OK, sets buttonsVisible to true and hides
 * the primary and secondary buttons, matching the success state SendEncryptedCardContinuation
 * builds.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.navigation.command.FinishCommand2 as FinishCommand

internal object ShowOkNavigationModifier : (NewPaymentCardViewState) -> NewPaymentCardViewState {
    override fun invoke(state: NewPaymentCardViewState) = state.copy(
        okNavigation = FinishCommand(FinishCommand.ResultCode.OK),
        buttonsVisible = true,
        primaryButtonInfo = state.primaryButtonInfo.copy(visible = false),
        secondaryButtonInfo = state.secondaryButtonInfo.copy(visible = false),
    )
}
