/*
 * Adapts a string collector so it can collect view states, passing each state's additional message
 * downstream.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import kotlinx.coroutines.flow.FlowCollector

internal class AdditionalMessageCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<AfterOrderPaymentViewState> {

    override suspend fun emit(value: AfterOrderPaymentViewState) {
        // Each incoming state yields exactly one emission, with no filtering or deduplication.
        collector.emit(value.additionalMessage)
    }
}
