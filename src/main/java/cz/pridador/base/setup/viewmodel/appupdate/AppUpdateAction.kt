/*
 * Declares the intents the update view can send: the first carries the AppUpdateParams when the
 * view is initialized, and the other three carry no data.
 */
package cz.pridador.base.setup.viewmodel.appupdate

import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class AppUpdateAction : MviIntent {
    data class OnViewInitialized(val params: AppUpdateParams) : AppUpdateAction()
    object OnUpdateLater : AppUpdateAction()
    object OnUpdateNow : AppUpdateAction()
    object OnDismiss : AppUpdateAction()
}
