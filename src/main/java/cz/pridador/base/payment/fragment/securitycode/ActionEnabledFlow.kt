package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every view state of the upstream flow to its actionEnabled flag.
 */
internal class ActionEnabledFlow(
    private val upstream: Flow<SecurityCodeComplementViewState>
) : Flow<Boolean> {

    /**
     * Cold flow: each collect re-collects upstream, and repeated equal flags are emitted again
     * rather than deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ActionEnabledCollector(collector))
    }
}
