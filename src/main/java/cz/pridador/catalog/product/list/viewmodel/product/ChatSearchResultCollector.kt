/*
 * Reads the ProductListViewState held as the second element of each pair and emits its
 * chatSearchResult downstream, skipping the emission when that result is null.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.chat.common.model.data.ChatSearchResult
import kotlinx.coroutines.flow.FlowCollector

internal class ChatSearchResultCollector<T>(
    private val collector: FlowCollector<ChatSearchResult>
): FlowCollector<T> {

    /**
     * A value that is not a Pair, or a second element of another type, throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        ((value as Pair<*, *>).second as ProductListViewState)
            .chatSearchResult
            ?.let { collector.emit(it) }
    }
}
