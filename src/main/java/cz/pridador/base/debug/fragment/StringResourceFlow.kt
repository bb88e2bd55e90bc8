/*
 * Turns the view-state flow into a flow of toast messages.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringResourceFlow(private val source: Flow<ServerListViewState>) : Flow<StringResource> {

    /**
     * ToastMessageCollector drops states without a message, so this flow may emit fewer items than
     * the source.
     */
    override suspend fun collect(collector: FlowCollector<StringResource>) =
        source.collect(ToastMessageCollector(collector))

}
