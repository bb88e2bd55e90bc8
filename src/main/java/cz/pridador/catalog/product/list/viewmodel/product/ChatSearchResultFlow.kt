package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.chat.common.model.data.ChatSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-subscribes to the upstream flow of (action, state) pairs and hands every item to
 * ChatSearchResultCollector, which emits the state's chat search result.
 */
internal class ChatSearchResultFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<ChatSearchResult> {
    override suspend fun collect(
        collector: FlowCollector<ChatSearchResult>,
    ) {
        flow.collect(ChatSearchResultCollector(collector))
    }
}
