/*
 * Reducer that holds one NavCommand and returns a copy of the state with navCommand set to it,
 * leaving all other fields unchanged.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandReducer(
    private val command: NavCommand,
) : (LocalTitleViewState) -> LocalTitleViewState {
    override fun invoke(
        state: LocalTitleViewState,
    ): LocalTitleViewState =
        state.copy(
            navCommand = command,
        )
}
