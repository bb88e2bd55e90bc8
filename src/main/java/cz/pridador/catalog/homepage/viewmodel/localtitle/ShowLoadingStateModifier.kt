/*
 * Returns a copy of the view state with progressDialogVisible set to true and everything else
 * unchanged.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

internal object ShowLoadingStateModifier : Function1<LocalTitleViewState, LocalTitleViewState> {
    override fun invoke(state: LocalTitleViewState): LocalTitleViewState = state.copy(
        progressDialogVisible = true
    )
}
