/*
 * A stateless reducer that copies the state with proxyState set to DataResult.Loading.IdleValue
 * and leaves every other field untouched.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.DataResult

@Suppress("unused")
internal object SetStatusStateModifier : (ServerListViewState) -> ServerListViewState {
	override fun invoke(state: ServerListViewState) = state.copy(
		proxyState = DataResult.Loading.IdleValue,
	)
}
