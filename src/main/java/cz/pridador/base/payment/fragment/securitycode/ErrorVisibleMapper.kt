/*
 * Forwards each view state's errorVisible Boolean to the wrapped collector, one value per state.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorVisibleMapper(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<SecurityCodeComplementViewState> {

    /**
     * Suspends until downstream accepts the flag.
     */
    override suspend fun emit(value: SecurityCodeComplementViewState) {
        collector.emit(value.errorVisible)
    }
}
