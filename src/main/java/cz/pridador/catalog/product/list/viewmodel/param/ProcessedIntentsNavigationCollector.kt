/*
 * Turns each action-state pair into a command that switches to a parameter list of producers,
 * built from the state's params.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.navigation.command.SwitchToParamListFragmentCommand
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsNavigationCollector(
    private val collector: FlowCollector<SwitchToParamListFragmentCommand>,
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        // If params is null, nothing is emitted. Otherwise params is copied with listType set to
        // Producers and wrapped in a command, whatever the action is.
        value.second.params
            ?.copy(listType = ParamListParams.ListType.Producers)
            ?.let { collector.emit(SwitchToParamListFragmentCommand(it)) }
    }
}
