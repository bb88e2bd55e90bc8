/*
 * Reducer that copies the state with navCommand set to catalogHomepageRouter.homepage(), which is
 * called afresh on each invoke.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

internal class HomeStateReducer(
    private val viewModel: LocalTitleViewModel,
) : (LocalTitleViewState) -> LocalTitleViewState {
    override fun invoke(
        state: LocalTitleViewState,
    ): LocalTitleViewState =
        state.copy(
            navCommand = viewModel.catalogHomepageRouter.homepage(),
        )
}
