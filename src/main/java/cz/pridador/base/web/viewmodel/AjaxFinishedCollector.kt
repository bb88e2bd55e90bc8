/*
 * Turns each pair of a finished JavaScript event and the current web view state into UrlInfoData,
 * emitting downstream only when the event is an Ajax completion and the state holds web params.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.model.data.JavaScriptState
import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoUseCase.UrlInfoData
import kotlinx.coroutines.flow.FlowCollector

internal class AjaxFinishedCollector<T>(
    private val collector: FlowCollector<UrlInfoData>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be such pairs, or the cast throws.
        value as Pair<WebEvent.OnJavaScriptFinished, WebViewState>
        val ajaxEvent = value.first.javaScriptState as? JavaScriptState.OnAjaxFinished
        val webParams = value.second.webParams
        (if (ajaxEvent != null && webParams != null) {
            UrlInfoData(ajaxEvent.url, webParams)
        } else null)
            ?.let { collector.emit(it) }
    }
}
