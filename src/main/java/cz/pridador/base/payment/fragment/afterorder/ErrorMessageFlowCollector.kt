/*
 * Emits an error message only when the state's errorMessage yields a non-null asEvent value, so
 * states that yield null produce no emission at all.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageFlowCollector<T : Any>(private val collector: FlowCollector<StringResource>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as AfterOrderPaymentViewState)
            .errorMessage
            .asEvent
            ?.let { collector.emit(it) }
    }
}
