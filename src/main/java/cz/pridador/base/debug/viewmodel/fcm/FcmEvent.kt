/*
 * Intents of the FCM debug screen; both load events carry a Google services status code.
 */
package cz.pridador.base.debug.viewmodel.fcm

import cz.pridador.base.utils.mvi.MviIntent

sealed class FcmEvent : MviIntent {
    data class OnViewInitialized(val googleServicesStatusCode: Int) : FcmEvent()
    data class OnReloadClicked(val googleServicesStatusCode: Int) : FcmEvent()
    object OnBackClicked : FcmEvent()
}
