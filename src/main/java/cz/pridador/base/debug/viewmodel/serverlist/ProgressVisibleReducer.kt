/*
 * Reducer that sets proxyState to a successful result wrapping the given flag, copying every other
 * field of the state unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.DataResult

internal class ProgressVisibleReducer(
    private val progressVisible: Boolean
) : Function1<ServerListViewState, ServerListViewState> {
    override fun invoke(state: ServerListViewState) = state.copy(
        proxyState = DataResult.Success(progressVisible)
    )
}
