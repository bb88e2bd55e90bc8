/*
 * Intents the web screen sends to its view model: lifecycle, retry and refresh requests, script
 * and client results, connectivity changes, closing, reload and back presses.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.web.model.data.JavaScriptState
import cz.pridador.base.web.model.data.WebClientEvent

sealed class WebEvent : MviIntent {

    data class OnViewInitialized(val webParams: WebParams) : WebEvent()

    object OnRetryRequested : WebEvent()

    object OnRefreshRequested : WebEvent()

    data class OnJavaScriptFinished(
        val javaScriptState: JavaScriptState
    ) : WebEvent()

    data class OnWebEventEmitted(
        val webClientEvent: WebClientEvent
    ) : WebEvent()

    data class ConnectionChanged(val isOnline: Boolean) : WebEvent()

    object OnCloseRequested : WebEvent()

    /**
     * Unlike the effect of the same name, the URL here may be null.
     */
    data class OnReloadClicked(val url: String?) : WebEvent()

    data class OnBackPressed(val canGoBack: Boolean) : WebEvent()
}
