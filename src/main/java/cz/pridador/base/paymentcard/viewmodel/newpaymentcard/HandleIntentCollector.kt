package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the intent/state pairs whose intent is OnSecurityChanged.
internal class HandleIntentCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a Pair; any other type throws ClassCastException before filtering.
        val intent = (value as Pair<*, *>).first
        if (intent is PaymentCardAction.OnSecurityChanged) collector.emit(value)
    }
}
