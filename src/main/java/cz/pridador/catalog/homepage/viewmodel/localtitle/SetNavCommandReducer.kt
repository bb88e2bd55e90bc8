/*
 * Reducer that returns a copy of the state with enabled set to false and navCommand set to the
 * held command; a null command keeps the current navCommand.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.command.NavCommand

class SetNavCommandReducer(private val command: NavCommand?): (LocalTitleViewState) -> LocalTitleViewState {

    override fun invoke(currentState: LocalTitleViewState): LocalTitleViewState = currentState.copy(
        enabled = false,
        navCommand = command ?: currentState.navCommand
    )
}
