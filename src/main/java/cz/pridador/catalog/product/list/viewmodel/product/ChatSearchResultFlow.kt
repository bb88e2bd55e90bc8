package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.chat.common.model.data.ChatSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-subscribes to the upstream flow and hands every item to
 * ChatSearchResultCollector.
 */
internal class ChatSearchResultFlow(
    private val flow: Flow<ChatSearchResult>,
) : Flow<ChatSearchResult> {
    override suspend fun collect(
        collector: FlowCollector<ChatSearchResult>,
    ) {
        flow.collect(ChatSearchResultCollector(collector))
    }
}
