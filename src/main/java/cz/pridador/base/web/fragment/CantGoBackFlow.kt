/*
 * Turns a stream of WebViewState into navigation commands by passing on only each state's
 * cantGoBackNavCommand.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.viewmodel.WebViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CantGoBackFlow(
    private val upstream: Flow<WebViewState>,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        // States whose command is null are skipped, so the collector never receives null.
        upstream.collect { it.cantGoBackNavCommand?.let { nav -> collector.emit(nav) } }
    }
}
