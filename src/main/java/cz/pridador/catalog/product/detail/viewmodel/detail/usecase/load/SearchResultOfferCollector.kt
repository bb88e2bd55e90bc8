/*
 * Maps each chat search result through onChatLoaded of the held LoadProductDetailUseCase and
 * passes the outcome to a send channel via safeOffer rather than send.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.utils.ktx.safeOffer
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

private class SearchResultOfferCollector(
    private val channel: SendChannel<Any?>,
    private val transformer: LoadProductDetailUseCase
) : FlowCollector<ChatSearchResult> {

    override suspend fun emit(value: ChatSearchResult) {
        channel.safeOffer(transformer.onChatLoaded(value))
    }
}
