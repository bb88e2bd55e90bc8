/*
 * Holds the info dialog's state as an immutable data class that serves as State,
 * NavigationViewState and DialogState.
 */
package cz.pridador.base.dialog.viewmodel.infodialog

import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Every field has a default, so InfoDialogViewState() gives a starting state: navCommand
 * NavCommand.doNothing(), no progress dialog. New states come from copy().
 */
data class InfoDialogViewState(
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false
) : State, NavigationViewState, DialogState
