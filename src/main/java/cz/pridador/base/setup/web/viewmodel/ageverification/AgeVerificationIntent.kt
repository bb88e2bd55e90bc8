/*
 * Declares the actions an age verification screen sends into its MVI view model, plus a start-up
 * intent that carries an AppAction.
 */
package cz.pridador.base.setup.web.viewmodel.ageverification

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.MviIntent

sealed class AgeVerificationIntent : MviIntent {
    object OnConfirmClick : AgeVerificationIntent()
    object OnRetryClick : AgeVerificationIntent()
    object OnBackPressed : AgeVerificationIntent()
    object OnCloseClick : AgeVerificationIntent()
    data class OnViewInitialized(val appAction: AppAction) : AgeVerificationIntent()
}
