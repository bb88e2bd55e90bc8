/*
 * For a ReloadPage web client event paired with a state that has web params, emits CheckUrlInfo;
 * any other pair emits nothing.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.WebClientEvent
import cz.pridador.base.web.viewmodel.usecase.CheckUrlUseCase.CheckUrlInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadPageCollector<T>(
    private val collector: FlowCollector<CheckUrlInfo>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<WebEvent.OnWebEventEmitted, WebViewState>
        val reloadPage = value.first.webClientEvent as? WebClientEvent.ReloadPage
        val webParams = value.second.webParams

        (if (reloadPage != null && webParams != null) {
            // The url comes from the request stored in webParams, not from the event.
            CheckUrlInfo(url = webParams.request.url, webParams = webParams)
        } else null)
            ?.let { collector.emit(it) }
    }
}
