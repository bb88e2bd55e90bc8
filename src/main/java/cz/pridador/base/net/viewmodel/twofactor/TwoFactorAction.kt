package cz.pridador.base.net.viewmodel.twofactor

import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData
import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.utils.mvi.MviIntent

sealed class TwoFactorAction : MviIntent {
	data class OnViewInitialized(val dataForm: TwoFactorData) : TwoFactorAction()
	data class OnResendClicked(val initData: InitTwoFactorData) : TwoFactorAction()
	/**
	 * The code is the typed text, so leading zeros typed by the user are kept.
	 */
	data class OnSubmitClicked(val dataForm: TwoFactorData, val code: String) : TwoFactorAction()
	object CloseRequested : TwoFactorAction()
}
