/*
 * Emits GetExternalBrowserData for the URL in each upstream pair's state urlPost event, skipping
 * pairs without one.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.viewmodel.usecase.GetExternalBrowserUseCase.GetExternalBrowserData
import kotlinx.coroutines.flow.FlowCollector

/**
 * See [UrlPostFlow] used as [FlowCollector].
 */
internal class UrlPostCollector<T>(private val downstream: FlowCollector<GetExternalBrowserData>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null when urlPost.value or its url is null; the pair's event element is never inspected.
        val urlPost =((value as Pair<Any, WebViewState>).second.urlPost.value)?.url
        var andThen: GetExternalBrowserData? = null
        if (urlPost != null) {
            val data = GetExternalBrowserData(urlPost, false)
            andThen = data
        }
        andThen?.let { downstream.emit(it) }
    }
}
