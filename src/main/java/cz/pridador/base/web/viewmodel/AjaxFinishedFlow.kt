/*
 * Collecting this flow collects the upstream event and state pairs through AjaxFinishedCollector,
 * so each collector receives only UrlInfoData for finished Ajax calls.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoUseCase.UrlInfoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AjaxFinishedFlow(
    private val flow: Flow<Pair<WebEvent.OnJavaScriptFinished, WebViewState>>,
) : Flow<UrlInfoData> {
    override suspend fun collect(collector: FlowCollector<UrlInfoData>) {
        flow.collect(AjaxFinishedCollector(collector))
    }
}
