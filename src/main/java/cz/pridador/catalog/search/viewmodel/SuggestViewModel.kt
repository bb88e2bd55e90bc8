/*
 * Turns search-screen intents into a single stream of state modifiers for the suggest screen. The
 * first view-initialized intent and debounced text changes feed SuggestUseCase, whose callbacks
 * set the progress, error, empty and result flags; for example, typing "a" and then "ab" within
 * 1000 ms searches only "ab". Clear clicks reset the term, and suggest clicks set a navigation
 * command. The private Flow and FlowCollector pairs follow the same path: the Flow wraps an
 * upstream flow, and its collector turns each item into a modifier that the view model builds.
 */
package cz.pridador.catalog.search.viewmodel

import app.analytics2.AnalyticsTracker
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.search.api.SuggestRepository
import cz.pridador.catalog.search.model.data.ArticleSuggest
import cz.pridador.catalog.search.model.data.CategorySuggest
import cz.pridador.catalog.search.navigation.command.ArticleSuggestCommand
import cz.pridador.catalog.search.navigation.command.CategorySuggestCommand
import cz.pridador.catalog.search.viewmodel.usecase.SuggestUseCase
import product.navigation.ProductDetailNavigation
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import navigation.catalog.CatalogNavigation
import web.WebNavigationRouter

/**
 * Starts from the default SuggestViewState; everything after that comes only from the modifiers
 * built from intents. A click on a suggestion sets the command that opens it: articles through the
 * web router, products through the detail router, and categories, producers, phrases and the
 * footer through the list router; each click is reported to the analytics router.
 */
@OptIn(FlowPreview::class)
internal class SuggestViewModel(
    suggestRepository: SuggestRepository,
    val detailNavigationRouter: ProductDetailNavigation,
    val listNavigationRouter: CatalogNavigation,
    private val webNavigationRouter: WebNavigationRouter,
    val analyticsNavigationRouter: AnalyticsTracker
) : MviViewModel<SearchAction, SuggestViewState>(SuggestViewState()) {

    /**
     * The callbacks run in this order on a search: loading clears the error and no-items flags,
     * then success, error or no-items ends progress. For example, the term "ab" makes
     * clearSearchTermVisible true and "" makes it false. The no-items callback leaves errorVisible
     * as it stood.
     */
    private val suggestUseCase = SuggestUseCase(
        suggestRepository = suggestRepository,
        analyticsNavigationRouter = analyticsNavigationRouter,
        onSearchTermChanged = { term -> stateModifier { copy(searchTerm = term, clearSearchTermVisible = term.isNotEmpty(), clearSearchTerm = Event(false)) } },
        onLoading = { stateModifier { copy(progressVisible = true, errorVisible = false, noItemsVisible = false) } },
        onSuccess = { loaded -> stateModifier { copy(progressVisible = false, errorVisible = false, noItemsVisible = false, suggest = loaded) } },
        onError = { message -> stateModifier { copy(progressVisible = false, errorVisible = true, noItemsVisible = false, toastMsg = Event(message)) } },
        onNoItems = { stateModifier { copy(progressVisible = false, noItemsVisible = true) } }
    )

    // Each intent type is routed to its own use case; the resulting state changes are merged into one stream.
    override fun Flow<Pair<SearchAction, SuggestViewState>>.processedIntents(): Flow<StateModifier<SuggestViewState>> =
        merge(
            SearchTermFlow(intents<SearchAction.OnViewInitialized>().take(1)).processWith(suggestUseCase),
            // wait until typing pauses before searching
            intents<SearchAction.OnSuggestTextChanged>().debounce(1000)
                .map { SuggestUseCase.SuggestData(it.first.searchTerm) }.processWith(suggestUseCase),
            ClearSearchTermFlow(intents<SearchAction.ClearSearchClicked>().map { }, this@SuggestViewModel),
            ArticleClickFlow(ArticleSuggestFlow(intents<SearchAction.OnArticleClicked>()), this@SuggestViewModel),
            ProductStateFlow(ProductSuggestFlow(intents<SearchAction.OnProductClicked>()), this@SuggestViewModel),
            CategoryClickFlow(CategorySuggestFlow(intents<SearchAction.OnCategoryClicked>()), this@SuggestViewModel),
            ProducerSuggestFlow(intents<SearchAction.OnProducerClicked>()).producerClickedStateModifier(this@SuggestViewModel),
            intents<SearchAction.OnPhraseClicked>().filterPhraseSuggest().phraseClickedStateModifier(this@SuggestViewModel),
            intents<SearchAction.OnShowAllResult>().filterFooterSuggest().footerClickedStateModifier(this@SuggestViewModel),
        )

    /** maps clicked article suggests to state modifiers opening the article */
    private class ArticleClickFlow(
        private val flow: Flow<ArticleSuggest>,
        private val viewModel: SuggestViewModel
    ) : Flow<StateModifier<SuggestViewState>> {
        // Emits nothing of its own; the work is done only when the downstream merge collects this
        // flow.
        override suspend fun collect(
            collector: FlowCollector<StateModifier<SuggestViewState>>
        ) {
            // Each article the upstream emits reaches ArticleClickCollector, so there is one
            // modifier per click.
            flow.collect(ArticleClickCollector(collector, viewModel))
        }
    }

    /**
     * The bound T lets the collector accept any ArticleSuggest subtype from the upstream flow.
     */
    private class ArticleClickCollector<T : ArticleSuggest> (
        private val collector: FlowCollector<StateModifier<SuggestViewState>>,
        private val viewModel: SuggestViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // stateModifier runs the lambda with the current state as receiver, so
            // OpenArticleModifier sees the state at the time the modifier is applied, not at click
            // time.
            collector.emit(
                viewModel.stateModifier { OpenArticleModifier(value, viewModel)(this) })
        }
    }

    /**
     * Holds the clicked suggest and view model so that the command can reach the view model's
     * private web router.
     */
    private class OpenArticleModifier(
        val suggest: ArticleSuggest,
        val viewModel: SuggestViewModel
    ) : (SuggestViewState) -> SuggestViewState {
        override fun invoke(state: SuggestViewState): SuggestViewState {
            // Only navCommand changes; every other field of the state is kept as it was.
            return state.copy(
                navCommand = ArticleSuggestCommand(
                    suggest,
                    viewModel.webNavigationRouter,
                    viewModel.analyticsNavigationRouter
                )
            )
        }
    }

    /** maps clicked category suggests to state modifiers opening the category */
    private class CategoryClickFlow(
        private val flow: Flow<CategorySuggest>,
        private val viewModel: SuggestViewModel
    ) : Flow<StateModifier<SuggestViewState>> {
        /**
         * Like ArticleClickFlow, this does its work only when it is collected.
         */
        override suspend fun collect(
            collector: FlowCollector<StateModifier<SuggestViewState>>
        ) {
            // Each category the upstream emits becomes one modifier through
            // CategoryClickCollector.
            flow.collect(CategoryClickCollector(collector, viewModel))
        }
    }

    /**
     * Accepts any CategorySuggest subtype that the upstream flow emits.
     */
    private class CategoryClickCollector<T : CategorySuggest> (
        private val collector: FlowCollector<StateModifier<SuggestViewState>>,
        private val viewModel: SuggestViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Builds the command when the modifier is applied to the current state, not when the
            // item is emitted.
            collector.emit(
                viewModel.stateModifier { OpenCategoryModifier(value, viewModel)(this) }
            )
        }
    }

    /**
     * Pairs the category with the list router, unlike articles, which use the web router.
     */
    private class OpenCategoryModifier(
        val suggest: CategorySuggest,
        val viewModel: SuggestViewModel
    ) : (SuggestViewState) -> SuggestViewState {
        override fun invoke(state: SuggestViewState): SuggestViewState {
            // Replaces only navCommand, and both the list router and the analytics router go into
            // the command.
            return state.copy(
                navCommand = CategorySuggestCommand(
                    suggest,
                    viewModel.listNavigationRouter,
                    viewModel.analyticsNavigationRouter
                )
            )
        }
    }

    /** maps ViewInitialized intents to suggest data with their search term */
    private class SearchTermFlow(
        private val flow: Flow<Pair<SearchAction, SuggestViewState>>,
    ) : Flow<SuggestUseCase.SuggestData> {
        /**
         * The upstream is already limited by take(1), so collection yields at most one
         * SuggestData.
         */
        override suspend fun collect(
            collector: FlowCollector<SuggestUseCase.SuggestData>
        ) {
            // Each pair of action and state becomes SuggestData through SearchTermCollector.
            flow.collect(SearchTermCollector(collector))
        }
    }

    /**
     * The cast below holds only because the upstream flow is filtered to OnViewInitialized; any
     * other action would fail with a ClassCastException.
     */
    private class SearchTermCollector<T : Pair<SearchAction, SuggestViewState>> (
        private val collector: FlowCollector<SuggestUseCase.SuggestData>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only the search term carried by the action is used; the state half of the pair is
            // ignored.
            collector.emit(
                SuggestUseCase.SuggestData((value.first as SearchAction.OnViewInitialized).searchTerm)
            )
        }
    }

    /** maps clear search term clicks to a state modifier clearing the search term */
    private class ClearSearchTermFlow(
        private val flow: Flow<Unit>,
        private val viewModel: SuggestViewModel
    ) : Flow<StateModifier<SuggestViewState>> {
        /**
         * The upstream is Unit because a clear click carries no data.
         */
        override suspend fun collect(
            collector: FlowCollector<StateModifier<SuggestViewState>>
        ) {
            // Each click becomes one modifier, so repeated clicks clear the term again each time.
            flow.collect(ClearSearchTermCollector(collector, viewModel))
        }
    }

    /**
     * T is unbounded because the value is never read; only the arrival of an item matters.
     */
    private class ClearSearchTermCollector<T>(
        private val collector: FlowCollector<StateModifier<SuggestViewState>>,
        private val viewModel: SuggestViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every emitted value maps to the same stateless ClearSearchTermModifier, applied to
            // the state current at that moment.
            collector.emit(viewModel.stateModifier { ClearSearchTermModifier(this) })
        }
    }

    /**
     * A singleton object fits because the modifier keeps no state and depends only on its input.
     */
    private object ClearSearchTermModifier : (SuggestViewState) -> SuggestViewState {
        override fun invoke(state: SuggestViewState): SuggestViewState {
            // Event(true) tells the view to clear its field, and the next term change through the
            // use case sets it back to Event(false).
            return state.copy(
                searchTerm = "",
                clearSearchTermVisible = false,
                clearSearchTerm = Event(true)
            )
        }
    }
}
