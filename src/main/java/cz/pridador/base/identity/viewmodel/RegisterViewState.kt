/*
 * Registration screen state holds Event-wrapped fields for the resend prompt, keyboard hiding,
 * toast and error, plus progress dialog visibility and a navigation command, and its defaults give
 * an idle state with NavCommand.doNothing().
 */
package cz.pridador.base.identity.viewmodel

import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class RegisterViewState(
    val showResendCode: Event<Unit> = Event(),
    val hideKeyboard: Event<Unit> = Event(),
    val toastMsg: Event<StringResource> = Event(),
    val errorMessage: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : NavigationViewState, State, DialogState
