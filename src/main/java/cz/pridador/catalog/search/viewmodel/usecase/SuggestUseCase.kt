/*
 * Turns a stream of search terms into screen states for the search suggestion list. For each term
 * it sends an analytics event, loads suggestions from the repository and builds a state with one
 * of the caller's lambdas. When a new term arrives, the work for the older term is cancelled.
 * Section header texts and the footer are filled in here, based on which lists are non-empty.
 */
package cz.pridador.catalog.search.viewmodel.usecase

import app.analytics2.AnalyticsTracker
import strings.Commands2
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.search.api.SuggestRepository
import cz.pridador.catalog.search.model.data.FooterSuggest
import cz.pridador.catalog.search.model.data.Suggest
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * T is the caller's state type. Each constructor lambda builds one kind of state and is only
 * invoked from process.
 */
internal class SuggestUseCase<T : Any>(
    private val suggestRepository: SuggestRepository,
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val onSearchTermChanged: (String) -> T,
    private val onLoading: () -> T,
    private val onSuccess: (Suggest) -> T,
    private val onError: (StringResource) -> T,
    private val onNoItems: () -> T,
) : UseCase<SuggestUseCase.SuggestData, T> {

    data class SuggestData(
        val searchTerm: String,
    )
    /**
     * flatMapLatest cancels the previous term's inner flow as soon as a new SuggestData arrives,
     * so results for an outdated term are not emitted.
     */
    override fun Flow<SuggestData>.process(): Flow<T> = flatMapLatest { suggestData ->
        flow {
            analyticsNavigationRouter.sendEvent(AnalyticsEvent.Suggest(suggestData.searchTerm))
            // Each value the repository emits is mapped on its own, so several results for one
            // term produce several states.
            suggestRepository.loadSuggest(suggestData.searchTerm).collect { suggest ->
                if (suggest.articles.isEmpty() && suggest.categories.isEmpty() && suggest.phrases.isEmpty() &&
                    suggest.producers.isEmpty() && suggest.products.isEmpty() && suggestData.searchTerm.isNotEmpty()
                ) {
                    // Reached only when all five lists are empty and the term is non-empty. An
                    // empty term with empty lists still goes to onSuccess, with every header and
                    // the footer null.
                    emit(onNoItems())
                } else {
                    emit(
                        onSuccess(
                            suggest.copy(
                                categoriesHeaderText = if (suggest.categories.isEmpty()) null else AndroidStringResource.fromInt(
                                    Commands2.categoriesTitle,
                                ),
                                producersHeaderText = if (suggest.producers.isEmpty()) null else AndroidStringResource.fromInt(
                                    Commands2.producersTitle,
                                ),
                                articlesHeaderText = if (suggest.articles.isEmpty()) null else AndroidStringResource.fromInt(
                                    Commands2.articlesTitle,
                                ),
                                productsHeaderText = if (suggest.products.isEmpty()) {
                                    null
                                } else {
                                    // An empty term selects a separate products title: "" with one
                                    // product gets productsTitleNoSearchTerm, while "tv" gets
                                    // productsTitle.
                                    if (suggestData.searchTerm.isEmpty()) {
                                        AndroidStringResource.fromInt(Commands2.productsTitleNoSearchTerm)
                                    } else {
                                        AndroidStringResource.fromInt(Commands2.productsTitle)
                                    }
                                },
                                footer = if (suggestData.searchTerm.isEmpty()) null else FooterSuggest(suggestData.searchTerm),
                            ),
                        ),
                    )
                }
            }
        }.emitItemIfNotEmittedInTime(onLoading()).onStart {
            // The term-changed state is emitted before the upstream starts. onLoading() is
            // evaluated once when the chain is built. flowOn runs the analytics call and
            // repository work on the io dispatcher, and the handler below turns a failure's
            // message into an onError state.
            emit(onSearchTermChanged(suggestData.searchTerm))
        }.flowOn(DispatchersProvider.instance.io).catchAndPrint { e ->
            emit(onError(e.messageWithFallback()))
        }
    }
}
