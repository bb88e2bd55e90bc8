/*
 * Emits downstream the security code validation state of each payment card form it receives.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.FlowCollector

class SecurityCodeStateEmitter<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values of other types throw ClassCastException.
        downstream.emit((value as PaymentCardForm).securityCodeValidationState)
    }
}
