/*
 * Maps OnUrlChanged web client events, paired with a state that has web params, to UrlInfoData
 * that carries the event's url and command; any other pair emits nothing.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoUseCase.UrlInfoData
import cz.pridador.base.web.model.data.WebClientEvent
import kotlinx.coroutines.flow.FlowCollector

internal class WebClientUrlCollector<T>(
    private val collector: FlowCollector<UrlInfoData>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<WebEvent.OnWebEventEmitted, WebViewState>
        val onLoadEvent = value.first.webClientEvent as? WebClientEvent.OnUrlChanged
        val webParams = value.second.webParams
        (if (onLoadEvent != null && webParams != null) {
            // Destructuring takes the event's first two components in declaration order, url first
            // and then command.
            val (url, command) = onLoadEvent
            UrlInfoData(url, webParams, command)
        } else null)
            ?.let { collector.emit(it) }
    }
}
