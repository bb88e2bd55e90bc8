/*
 * Forwards each incoming view state's actionLabel to the wrapped collector, one emission per
 * state.
 */
package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

internal class ActionLabelMapper(
    private val collector: FlowCollector<StringResource>,
) : FlowCollector<SecurityCodeComplementViewState> {

    /**
     * Suspends while downstream handles the label, which pauses the upstream source.
     */
    override suspend fun emit(value: SecurityCodeComplementViewState) {
        collector.emit(value.actionLabel)
    }
}
