/*
 * A stateless singleton reducer that copies the state with the progress dialog hidden and leaves
 * every other field as it was.
 */
package cz.pridador.base.debug.viewmodel.serverlist

@Suppress("unused")
internal object ResetStateModifier : (ServerListViewState) -> ServerListViewState {
	override fun invoke(state: ServerListViewState) = state.copy(
		progressDialogVisible = false,
	)
}
