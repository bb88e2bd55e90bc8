/*
 * Turns each trigger item into a stream of chat-button states for the current product filter. The
 * filter's id and producer ids are combined with the producers from the loaded parameter list, and
 * the chat store is searched with them. Each search result is checked against the remote-config
 * applicability use case before it is wrapped by the caller's onSuccess mapper. Loading and error
 * states are also produced through the caller-supplied onLoading and onError mappers, so T stays
 * opaque to this class.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import chat.button.ChatButtonStore
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.chat.common.viewmodel.usecase.ChatApplicableUseCase
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combine
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class LoadProductListChatUseCase<T>(
    private val filterParamsFlow: Flow<ProductFilterParams>,
    private val paramsFlow: Flow<ResourceState.Success<ParamList>>,
    private val repository: ChatButtonStore,
    remoteConfig: RemoteConfig2,
    private val onLoading: () -> T,
    private val onSuccess: (ChatSearchResult) -> T,
    private val onError: (StringResource) -> T
) : UseCase<Any, T> {

    /**
     * The lambda hands the item through unchanged, so the applicability check sees the search
     * result itself.
     */
    private val chatApplicableUseCase = ChatApplicableUseCase(remoteConfig) { it }

    override fun Flow<Any>.process(): Flow<T> {
        // transformLatest restarts the whole search pipeline on every upstream item and cancels
        // the one still running; the item's value itself is never read.
        return transformLatest {
            val producerListFlow = paramsFlow.map { it.data.producers }
            // Filters with id 0 are dropped. If no producer list arrives in time, an empty one is
            // used so the search does not wait on parameters.
            emitAll(
                filterParamsFlow.filter { it.id != 0 }
                    .combine(
                        producerListFlow.emitItemIfNotEmittedInTime(emptyList())
                    )
                    .transformLatest { (productFilterParams, producerList) ->
                        val producers =
                            productFilterParams.producers.takeIf { it.isNotEmpty() }?.toList()
                                ?: producerList.map { it.valueId.toInt() }

                        // Producers chosen in the filter take precedence over the full list.
                        // Either way, only the first 10 are sent; for example, 15 producers yields
                        // ids 1 to 10.
                        val items = repository.search(
                            productFilterParams.id,
                            producers.take(10)
                        )

                        // A null search item becomes ChatSearchResult.None rather than ending the
                        // stream.
                        emitAll(items.map { it ?: ChatSearchResult.None })
                    }
                    .map { item ->
                        // Chat is hidden when it is not applicable
                        val isApplicable = processItem(chatApplicableUseCase, item).first()
                        // Inapplicable chat is reported as a successful None, not as an error.
                        onSuccess(
                            if (!isApplicable) {
                                ChatSearchResult.None
                            } else {
                                item
                            }
                        )
                    }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .flowOn(DispatchersProvider.IO)
                    .catchAndPrint {
                        // Any failure upstream, including in the search or mapping, is turned into
                        // one error item, and the inner stream then ends.
                        emit(onError(it.messageWithFallback()))
                    }
            )
        }
    }
}
