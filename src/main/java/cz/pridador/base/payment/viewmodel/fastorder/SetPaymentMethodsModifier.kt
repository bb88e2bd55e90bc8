/*
 * Returns a state copy holding the given payment methods, with loading turned off and the action
 * button disabled.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod

class SetPaymentMethodsModifier(private val payments: List<PaymentMethod>) : (FastOrderViewState) -> FastOrderViewState {
    override fun invoke(state: FastOrderViewState): FastOrderViewState {
        return state.copy(
            payments = payments,
            loading = false,
            actionButtonEnabled = false,
        )
    }
}
