/*
 * Holds what the two-factor start view renders: a toast message in an Event, a progress-dialog
 * flag and a navigation command.
 */
package cz.pridador.base.net.viewmodel.twofactor

import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Every field has a default, so InitTwoFactorViewState() gives a no-argument toast Event, no
 * progress dialog and NavCommand.doNothing().
 */
data class InitTwoFactorViewState(
	val toastMsg: Event<StringResource> = Event(),
	override val progressDialogVisible: Boolean = false,
	override val navCommand: NavCommand = NavCommand.doNothing()
) : NavigationViewState, State, DialogState
