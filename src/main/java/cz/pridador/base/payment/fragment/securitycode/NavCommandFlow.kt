package cz.pridador.base.payment.fragment.securitycode

import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the navigation command of each upstream view state, skipping those that cannot be executed.
 */
internal class NavCommandFlow(
    private val upstream: Flow<SecurityCodeComplementViewState>
) : Flow<NavCommand> {

    /**
     * States whose command cannot execute emit nothing, so downstream may receive fewer values
     * than upstream produces.
     */
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(NavCommandCollector(collector))
    }
}
