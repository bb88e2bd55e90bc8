package cz.pridador.base.debug.viewmodel.serverlist

/**
 * Only hides the progress dialog. Every other state field is copied unchanged.
 */
internal object ResetFlagReducer : (ServerListViewState) -> ServerListViewState {
    override fun invoke(modifier: ServerListViewState) =
        modifier.copy(progressDialogVisible = false)
}
