package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * T is erased at runtime, so any value that is not a NewPaymentCardViewState fails the cast with
 * ClassCastException.
 */
class ErrorMessageFlowCollector<T>(private val collector: FlowCollector<StringResource>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only forwards an error message that has not been consumed yet
        (value as NewPaymentCardViewState).errorMessage.asEvent?.let { collector.emit(it) }
    }
}
