/*
 * Maps each view state from source to its errorVisible flag, so equal consecutive flags are
 * emitted again.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorVisibleFlow(
    private val source: Flow<SecurityCodeComplementViewState>,
) : Flow<Boolean> {

    /**
     * Restarts source on every collect.
     */
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = source.collect(
        ErrorVisibleMapper(
            collector
        )
    )
}
