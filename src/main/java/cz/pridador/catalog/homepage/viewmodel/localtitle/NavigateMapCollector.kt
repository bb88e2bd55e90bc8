/*
 * Turns each emitted NavCommand into a state modifier built by the view model and forwards it. The
 * downstream collector therefore receives state changes rather than raw commands, one per command.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class NavigateMapCollector(
    private val collector: FlowCollector<StateModifier<LocalTitleViewState>>,
    private val viewModel: LocalTitleViewModel
) : FlowCollector<NavCommand> {
    override suspend fun emit(value: NavCommand) {
        collector.emit(
            viewModel.stateModifier {
                NavigateStateModifier(value).invoke(this)
            }
        )
    }
}
