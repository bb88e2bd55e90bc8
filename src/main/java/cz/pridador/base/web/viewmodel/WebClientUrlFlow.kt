/*
 * Collecting this flow runs the upstream web-event pairs through WebClientUrlCollector, so it
 * yields UrlInfoData only for url changes whose state has web params.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoUseCase.UrlInfoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebClientUrlFlow(
    private val flow: Flow<Pair<WebEvent.OnWebEventEmitted, WebViewState>>,
) : Flow<UrlInfoData> {
    override suspend fun collect(collector: FlowCollector<UrlInfoData>) {
        flow.collect(WebClientUrlCollector(collector))
    }
}
