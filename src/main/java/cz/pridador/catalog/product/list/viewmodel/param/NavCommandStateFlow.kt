/*
 * Turns each navigation command from upstream into a state modifier that writes it into the view
 * state's navCommand field.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavCommandStateFlow(
    private val upstream: Flow<NavCommand?>,
    private val viewModel: ParamListViewModel,
) : Flow<StateModifier<ParamListViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<ParamListViewState>>) =
        upstream.collect {
            // Null values are stored as well, replacing the previous command.
            collector.emit(
                viewModel.stateModifier { copy(navCommand = it) }
            )
        }
}
