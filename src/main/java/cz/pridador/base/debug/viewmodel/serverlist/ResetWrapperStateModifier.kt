/*
 * Returns a copy whose serverList is an Error built without arguments, keeping every other field.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.DataResult

internal object ResetWrapperStateModifier : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(serverList = DataResult.Error())
}
