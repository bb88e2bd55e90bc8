/*
 * Maps a flow of URL strings to state modifiers that set a share command, by running the source
 * through a new ShareUrlStateModifierCollector on each collect call.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareUrlStateModifierFlow(
    private val source: Flow<String>,
    private val viewModel: WebViewModel
) : Flow<StateModifier<WebViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
        source.collect(ShareUrlStateModifierCollector(collector, viewModel))
    }
}
