/*
 * Produces a copy of the view state with the action button disabled, payment unselected and
 * loading on.
 */
package cz.pridador.base.payment.viewmodel.fastorder

// Switches the view state into loading.
internal object LoadingStateModifier : (FastOrderViewState) -> FastOrderViewState {
    /**
     * Fields not named here carry over unchanged through copy.
     */
    override fun invoke(
        it: FastOrderViewState
    ): FastOrderViewState = it.copy(
        actionButtonEnabled = false,
        isLoading = true,
        isPaymentSelected = false
    )
}
