package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each view state of the upstream flow to its additional message.
internal class AdditionalMessageFlow(
    private val flow: Flow<AfterOrderPaymentViewState>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect starts a new upstream collection. Null messages and repeated values are
        // passed through, not filtered.
        flow.collect(AdditionalMessageCollector(collector))
    }
}
