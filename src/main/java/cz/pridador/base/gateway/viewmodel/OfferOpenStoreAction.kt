/*
 * Events the open-store view model handles: the view starting up with the target app's params,
 * dismissal, and confirmation.
 */
package cz.pridador.base.gateway.viewmodel

import cz.pridador.base.gateway.model.OpenAppParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class OfferOpenStoreAction : MviIntent {
    data class OnViewInitialized(val openAppParams: OpenAppParams) : OfferOpenStoreAction()
    object OnDismissed : OfferOpenStoreAction()
    object OnConfirmed : OfferOpenStoreAction()
}
