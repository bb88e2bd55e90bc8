/*
 * Converts each upstream pair holding a view-initialized event into CheckUrlInfoData of the
 * request URL and web params, emitted downstream.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoAndCheckUrlUseCase.CheckUrlInfoData
import kotlinx.coroutines.flow.FlowCollector

/**
 * See [UrlMapFlow2]
 */
internal class UrlMapCollector<T>(private val downstream: FlowCollector<CheckUrlInfoData>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val urlInfoData = value as Pair<Any, WebViewState>
        // Pairs with any other event throw ClassCastException.
        val event = urlInfoData.first as WebEvent.OnViewInitialized
        val data = CheckUrlInfoData(event.webParams.request.url, event.webParams)

        downstream.emit(data)
    }
}
