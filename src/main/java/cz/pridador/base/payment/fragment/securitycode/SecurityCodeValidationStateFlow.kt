/*
 * Extracts the integer securityCodeValidationState from each view state of the wrapped flow,
 * giving one Int per upstream state with no deduplication.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike the sibling projections, this one yields Int rather than StringResource.
 */
class SecurityCodeValidationStateFlow(
    private val flow: Flow<SecurityCodeComplementViewState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(
            SecurityCodeValidationStateCollector(collector)
        )
    }

    class SecurityCodeValidationStateCollector<T>(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Relies on collect passing only view states here, and the Int goes downstream
            // unchanged.
            collector.emit((value as SecurityCodeComplementViewState).securityCodeValidationState)
        }
    }
}
