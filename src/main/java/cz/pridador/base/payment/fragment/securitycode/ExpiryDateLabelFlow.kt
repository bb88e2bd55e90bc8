/*
 * Turns the wrapped view-state flow into a flow of expiryDateLabel resources, and each collect
 * subscribes to the upstream anew.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateLabelFlow(
    private val flow: Flow<SecurityCodeComplementViewState>
) : Flow<StringResource> {
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        flow.collect(
            ExpiryDateLabelCollector(collector)
        )
    }

    /**
     * T is unchecked, so the cast in emit relies on collect pairing this class with the view-state
     * flow.
     */
    class ExpiryDateLabelCollector<T>(
        private val collector: FlowCollector<StringResource>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only the label is sent, yet a state that changes only other fields still produces an
            // emission.
            collector.emit((value as SecurityCodeComplementViewState).expiryDateLabel)
        }
    }
}
