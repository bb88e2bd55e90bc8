package cz.pridador.base.web.fragment

import kotlinx.coroutines.flow.FlowCollector

class TitleFilter(
    private val downstream: FlowCollector<String>,
    private val fragment: WebBaseFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The title is read fresh on each emission, not cached.
        val title = fragment.webViewManager.webView.title
        // Skip empty titles and titles that are only the page URL.
        if (!title.isNullOrEmpty() && !title.startsWith(HTTP_PREFIX)) {
            downstream.emit(title)
        }
    }

    private companion object {
        /**
         * This case-sensitive prefix also matches "https", so secure page URLs are skipped too.
         */
        const val HTTP_PREFIX = "http"
    }
}
