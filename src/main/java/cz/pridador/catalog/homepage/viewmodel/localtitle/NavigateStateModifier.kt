/*
 * Returns a copy of the view state with navCommand replaced by the given command, leaving every
 * other field as it was.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavigateStateModifier(
    private val command: NavCommand
) : Function1<LocalTitleViewState, LocalTitleViewState> {
    override fun invoke(state: LocalTitleViewState): LocalTitleViewState = state.copy(
        navCommand = command
    )
}
