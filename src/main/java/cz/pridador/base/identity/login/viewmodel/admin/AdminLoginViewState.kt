/*
 * Describes the admin login screen's state: the pending navigation command, a toast message,
 * whether the progress dialog shows, and whether to set an autofill hint.
 */
package cz.pridador.base.identity.login.viewmodel.admin

import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * As a data class, a changed state is made with copy(), and the defaults form the initial state:
 * no navigation, an empty toast event, and a hidden dialog.
 */
data class AdminLoginViewState(
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    val setAutofillHint: Boolean = false,
) : State, NavigationViewState, DialogState
