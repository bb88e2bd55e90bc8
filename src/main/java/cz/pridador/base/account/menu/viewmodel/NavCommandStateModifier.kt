package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(private val command: NavCommand): (AccountViewState<*>) -> AccountViewState<*> {

    override fun invoke(stateModifier: AccountViewState<*>): AccountViewState<*> {
        // Setting the command also hides the progress dialog, so loading ends when navigation is issued.
        return stateModifier.copy(navCommand = command, progressDialogVisible = false)
    }
}
