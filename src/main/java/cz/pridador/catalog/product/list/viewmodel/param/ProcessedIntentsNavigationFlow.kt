/*
 * Maps an action-state flow to a flow of SwitchToParamListFragmentCommand by collecting it through
 * ProcessedIntentsNavigationCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.navigation.command.SwitchToParamListFragmentCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsNavigationFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>,
) : Flow<SwitchToParamListFragmentCommand> {
    override suspend fun collect(collector: FlowCollector<SwitchToParamListFragmentCommand>) {
        // Pairs whose state has null params are dropped, so fewer commands than upstream pairs may
        // arrive.
        flow.collect(ProcessedIntentsNavigationCollector(collector))
    }
}
