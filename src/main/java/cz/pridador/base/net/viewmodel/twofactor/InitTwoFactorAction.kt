/*
 * Defines the intents for starting two-factor: submitting an InitTwoFactorData, or requesting
 * close.
 */
package cz.pridador.base.net.viewmodel.twofactor

import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData
import cz.pridador.base.utils.mvi.MviIntent

/**
 * Sealed, so a when over these intents is exhaustive without an else branch.
 */
sealed class InitTwoFactorAction : MviIntent {
	data class OnSubmitClicked(val initData: InitTwoFactorData) : InitTwoFactorAction()
	object CloseRequested : InitTwoFactorAction()
}
