/*
 * Collector that ignores the content of each value and, for every emission, sends downstream a
 * state modifier that viewModel.stateModifier builds from a new HomeStateReducer.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class NavHomeStateCollector<T>(
    private val collector: FlowCollector<StateModifier<LocalTitleViewState>>,
    private val viewModel: LocalTitleViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(viewModel.stateModifier(HomeStateReducer(viewModel)))
    }
}
