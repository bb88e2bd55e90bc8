package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Creates modifier that sets [NavCommand] from [command] to the viewState.
 */
class NavCommandModifier(private val command: NavCommand) :
    (MenuViewState) -> MenuViewState {

    /**
     * Replaces any earlier navCommand; all other view state fields are kept.
     */
    override operator fun invoke(state: MenuViewState) =
        state.copy(navCommand = command)
}
