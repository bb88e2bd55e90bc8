package cz.pridador.base.debug.viewmodel.serverlist

/**
 * Stateless object, so one instance serves every state update.
 */
internal object SetFlagTrueStateModifierD : (ServerListViewState) -> ServerListViewState {
    override fun invoke(it: ServerListViewState) = it.copy(progressDialogVisible = true)
}
