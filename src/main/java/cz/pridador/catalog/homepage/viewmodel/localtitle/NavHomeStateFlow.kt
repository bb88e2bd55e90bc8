/*
 * Cold flow that maps each Unit from upstream to one state modifier setting the home navigation
 * command; collecting it collects the upstream through a NavHomeStateCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavHomeStateFlow(
    private val upstream: Flow<Unit>,
    private val viewModel: LocalTitleViewModel,
) : Flow<StateModifier<LocalTitleViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<LocalTitleViewState>>) {
        upstream.collect(NavHomeStateCollector(collector, viewModel))
    }
}
