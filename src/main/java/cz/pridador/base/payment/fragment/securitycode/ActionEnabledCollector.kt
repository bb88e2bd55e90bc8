package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the actionEnabled flag of each received view state to [collector].
 */
internal class ActionEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<SecurityCodeComplementViewState> {

    /**
     * Emits one flag per state, so upstream is suspended until the downstream collector has
     * handled it.
     */
    override suspend fun emit(value: SecurityCodeComplementViewState) {
        collector.emit(value.actionEnabled)
    }
}
