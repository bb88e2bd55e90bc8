/*
 * Turns a stream of search parameters into UI states of the caller's type T, built by the factory
 * lambdas passed to the constructor. Each new parameter set cancels the search still running for
 * the previous one. An empty term gives an empty success straight away. Otherwise an analytics
 * event is sent and the repository results are grouped by facet into title, product and optional
 * search items. Each search first emits the term-change state, is wrapped by
 * emitItemIfNotEmittedInTime with the loading state, maps failures to the error state and runs on
 * the IO dispatcher.
 */
package cz.pridador.media.searchelectroniccontent.viewmodel.usecase

import app.analytics2.AnalyticsTracker
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.media.searchelectroniccontent.api.SearchRepository
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem
import cz.pridador.media.searchelectroniccontent.model.request.SearchRequest
import resources.TitleResIds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class LoadSearchResultsUseCase<T : Any>(
    private val searchRepository: SearchRepository,
    private val analyticsNavigationRouter: AnalyticsTracker,
    val onSearchTermChanged: (String) -> T,
    val onLoading: () -> T,
    val onSuccess: (List<SearchItem>) -> T,
    val onEmpty: () -> T,
    val onError: (StringResource) -> T,
) : UseCase<LoadSearchResultsUseCase.Data, T> {
    /**
     * The order of facets sets the order of the groups in the result list.
     */
    data class Data(
        val searchTerm: String,
        val facets: List<Int> = ALL_ELECTRONIC_CONTENT,
    )

    /**
     * Facets 4, 7 and 15 have their own titles, and every other facet gets the shared FACET_OTHER
     * title.
     */
    private fun getTitleForFacet(facet: Int): StringResource {
        return when (facet) {
            4  -> AndroidStringResource.fromInt(TitleResIds.FACET_4)
            7  -> AndroidStringResource.fromInt(TitleResIds.FACET_7)
            15 -> AndroidStringResource.fromInt(TitleResIds.FACET_15)
            else -> titleOrException(facet, TitleResIds.FACET_OTHER)
        }
    }

    /**
     * The facet argument is not used, so the result depends only on textResId.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun titleOrException(facet: Int, textResId: Int): StringResource =
        AndroidStringResource.fromInt(textResId)

    companion object {
        val ALL_ELECTRONIC_CONTENT = listOf(4, 7, 15)
    }

    /**
     * transformLatest cancels the running inner flow when new Data arrives, so results for an
     * older term are not emitted after a newer one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<Data>.process(): Flow<T> = transformLatest { searchParams ->
        emitAll(
            flow<T> {
                // An empty term skips analytics and the repository, and the empty list clears any
                // shown results.
                if (searchParams.searchTerm.isEmpty()) {
                    emit(onSuccess(emptyList()))
                } else {
                    analyticsNavigationRouter.sendEvent(AnalyticsEvent.Search(searchParams.searchTerm))
                    // Facets [7] give a limit of 50, while [4, 7, 15] or an empty list give 5.
                    val request = SearchRequest(
                        searchParams.searchTerm,
                        searchParams.facets,
                        // a single facet gets a longer result list
                        if (searchParams.facets.size == 1) 50 else 5,
                    )
                    // Each repository emission rebuilds the whole list, so results never pile up
                    // across emissions.
                    searchRepository.loadSearchElectronicContent(request).collect { suggests ->
                        if (suggests.isEmpty()) {
                            emit(onEmpty())
                        } else {
                            buildList {
                                // Looping over facets drops suggests whose type is not requested.
                                // If no suggest matches, the result is a success with an empty
                                // list, not onEmpty.
                                searchParams.facets.forEach { facet ->
                                    val products = suggests.filter { it.type == facet }
                                    if (products.isNotEmpty()) {
                                        add(SearchItem.Title(getTitleForFacet(facet)))
                                        addAll(products.map { SearchItem.Product(ProductSuggest(it.product, searchParams.searchTerm)) })
                                        // With facets [4, 7] and only type-4 suggests, the list is
                                        // Title(4), the products, then Search(4).
                                        if (searchParams.facets.size > 1) {
                                            add(SearchItem.Search(facet))
                                        }
                                    }
                                }
                            }
                                .let { emit(onSuccess(it)) }
                        }
                    }
                }
            }
                .emitItemIfNotEmittedInTime(onLoading())
                .onStart { emit(onSearchTermChanged(searchParams.searchTerm)) }
                .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
                .flowOn(DispatchersProvider.instance.io)
        )
    }
}
