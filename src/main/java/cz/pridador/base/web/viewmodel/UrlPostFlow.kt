package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.viewmodel.usecase.GetExternalBrowserUseCase.GetExternalBrowserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * UrlPostFlow maps values from [Flow]<[Pair]<WebEvent,[WebViewState]>> to [GetExternalBrowserData] built from
 * the URL of the state's [UrlPost]; values without a [UrlPost] or its URL are skipped.
 *
 * See the [FlowCollector] followed by [UrlPostCollector]
 */
internal class UrlPostFlow(private val upstream: Flow<Any>) : Flow<GetExternalBrowserData> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<GetExternalBrowserData>) {
        // Reads the URL from the state half of each pair, so the event half may be of any type.
        upstream.collect(UrlPostCollector(collector))
    }
}
