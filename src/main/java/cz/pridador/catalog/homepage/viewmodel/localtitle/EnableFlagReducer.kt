/*
 * Stateless reducer that returns a copy of the state with enabled set to true.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

object EnableFlagReducer : (LocalTitleViewState) -> LocalTitleViewState {

    override fun invoke(currentState: LocalTitleViewState): LocalTitleViewState = currentState.copy(enabled = true)
}
