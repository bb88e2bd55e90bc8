package cz.pridador.catalog.homepage.viewmodel.localtitle

/**
 * StateModifier used to mark that the view is not loading anymore
 */
internal object ResetStateModifier: (LocalTitleViewState) -> LocalTitleViewState {
    override fun invoke(stateModifier: LocalTitleViewState): LocalTitleViewState {
        // Only isLoading changes. errorMessage and items stay as they were.
        return stateModifier.copy(isLoading = false)
    }
}
