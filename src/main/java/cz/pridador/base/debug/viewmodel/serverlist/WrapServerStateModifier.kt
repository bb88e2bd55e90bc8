/*
 * Holds an error and, when invoked, records it as an Error result in proxyState, leaving
 * serverList and other fields unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult

internal class WrapServerStateModifier(private val error: ErrorData) : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(proxyState = DataResult.Error(error))
}
