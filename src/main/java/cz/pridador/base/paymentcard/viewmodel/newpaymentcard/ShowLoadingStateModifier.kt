/*
 * Singleton state update that turns the progress dialog on and leaves every other field unchanged.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

object ShowLoadingStateModifier : (NewPaymentCardViewState) -> NewPaymentCardViewState {
    override fun invoke(state: NewPaymentCardViewState) = state.copy(
        progressDialogVisible = true,
    )
}
