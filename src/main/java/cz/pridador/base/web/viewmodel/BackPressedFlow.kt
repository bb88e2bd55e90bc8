/*
 * Turns each Boolean from the upstream flow into a loading state modifier by collecting upstream
 * through a BackPressedMapper bound to the view model.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BackPressedFlow(
    private val upstream: Flow<Boolean>,
    private val viewModel: WebViewModel
) : Flow<StateModifier<WebViewState>>  {

    public override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
        upstream.collect(BackPressedMapper<Boolean>(collector, viewModel))
    }

}
