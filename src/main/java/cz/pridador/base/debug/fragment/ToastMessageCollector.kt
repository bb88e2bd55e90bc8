/*
 * Emits the toast message carried by a view state, if there is one.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts actual [StringResource] push into [collector].
 */
internal class ToastMessageCollector(private val collector: FlowCollector<StringResource>)
    : FlowCollector<ServerListViewState> {

    override suspend fun emit(value: ServerListViewState) {
        // States whose toastMsg gives null from asEvent produce no emission. Others emit exactly
        // one StringResource.
        value.toastMsg.asEvent?.let { collector.emit(it) }
    }
}
