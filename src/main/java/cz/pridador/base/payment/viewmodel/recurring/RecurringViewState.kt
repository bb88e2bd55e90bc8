/*
 * Holds the screen state: whether the progress dialog is showing, an error message wrapped in
 * Event, and the pending navigation command.
 */
package cz.pridador.base.payment.viewmodel.recurring

import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * The defaults give the view model's starting state: a hidden dialog, an empty Event and
 * NavCommand.doNothing().
 */
data class RecurringViewState(
    override val progressDialogVisible: Boolean = false,
    val errorMessage: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : NavigationViewState, State, DialogState
