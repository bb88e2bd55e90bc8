/*
 * Builds a reducer that copies the state with a toast Event holding the error's title and with the
 * progress dialog hidden.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

@Suppress("unused")
internal class SetTitleStateModifier(
	private val errorData: ErrorData
) : (ServerListViewState) -> ServerListViewState {
	override fun invoke(state: ServerListViewState) = state.copy(
		toastMsg = Event(errorData.title),
		progressDialogVisible = false,
	)
}
