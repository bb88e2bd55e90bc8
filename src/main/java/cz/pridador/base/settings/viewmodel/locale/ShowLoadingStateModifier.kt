package cz.pridador.base.settings.viewmodel.locale

internal object ShowLoadingStateModifier : (LocaleViewState) -> LocaleViewState {
    /**
     * Only sets progressDialogVisible to true; nothing here clears it again.
     */
    override fun invoke(state: LocaleViewState) =
        state.copy(progressDialogVisible = true)
}
