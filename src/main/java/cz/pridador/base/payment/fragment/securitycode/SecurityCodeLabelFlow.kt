/*
 * Exposes only the securityCodeLabel of each security-code view state from the wrapped flow,
 * emitting once per upstream state.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecurityCodeLabelFlow(
    private val flow: Flow<SecurityCodeComplementViewState>
) : Flow<StringResource> {
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        // Delegates straight to the upstream, so completion, errors and cancellation pass through
        // unchanged.
        flow.collect(
            SecurityCodeLabelCollector(collector)
        )
    }

    class SecurityCodeLabelCollector<T>(
        private val collector: FlowCollector<StringResource>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Suspends until the downstream has handled the label, and only then can the upstream
            // emit again.
            collector.emit((value as SecurityCodeComplementViewState).securityCodeLabel)
        }
    }
}
