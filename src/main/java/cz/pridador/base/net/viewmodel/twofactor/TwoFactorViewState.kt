/*
 * Holds what the two-factor code view renders: the TwoFactorData in use, plus the same toast,
 * progress-dialog and navigation fields as InitTwoFactorViewState.
 */
package cz.pridador.base.net.viewmodel.twofactor

import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * twoFactorData is null in the default state, so code reading it must handle null, and copy() can
 * set it while keeping the other fields.
 */
data class TwoFactorViewState(
	val twoFactorData: TwoFactorData? = null,
	val toastMsg: Event<StringResource> = Event(),
	override val progressDialogVisible: Boolean = false,
	override val navCommand: NavCommand = NavCommand.doNothing()
) : NavigationViewState, State, DialogState
