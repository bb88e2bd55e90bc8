package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.search.model.data.ArticleSuggest
import cz.pridador.catalog.search.model.data.CategorySuggest
import cz.pridador.catalog.search.model.data.Suggest
import cz.pridador.catalog.search.navigation.command.ArticleSuggestCommand
import cz.pridador.catalog.search.navigation.command.CategorySuggestCommand
import cz.pridador.catalog.search.viewmodel.usecase.SuggestUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import web.WebNavigationRouter

internal class SuggestViewModel(
    private val intents: Flow<Pair<SearchAction, SearchViewState?>>,
    private val suggestUseCase: SuggestUseCase,
    private val webNavigationRouter: WebNavigationRouter,
    private val listNavigationRouter: ListNavigationRouter,
    private val analyticsNavigationRouter: AnalyticsNavigationRouter,
    lifecycle: Lifecycle
) : MviViewModel<SuggestViewState>(lifecycle){

    init {
        // The ArticleClicked cast in the map below holds only because ProcessedIntentsFlow drops
        // every other action. CategoryClicked and ViewCleared get an explicit filter before their
        // cast instead. Each of these flows collects intents on its own.
        intents.collectWhileStarted(
            ProcessedIntentsFlow(intents),
            ArticleClickFlow(
                ProcessedIntentsFlow(intents).map { (it.first as SearchAction.OnArticleClicked).suggest },
                this
            ),
            CategoryClickFlow(
                intents.filter { it.first is SearchAction.OnCategoryClicked }
                    .map { (it.first as SearchAction.OnCategoryClicked).suggest },
                this
            ),
            ClearSearchTermFlow(
                intents.filter { it.first is SearchAction.ViewCleared }.map { },
                this
            )
        )

        // ViewInitialized intents become SuggestData carrying their search term before reaching
        // suggestUseCase.
        intents.collectWhileStarted(
            SearchTermFlow(intents.filter { it.first is SearchAction.OnViewInitialized }),
            suggestUseCase.model,
            ::resetSuggestScrollPositionOnNewQuery
        )
        intents.collectWhileStarted(::intentsCollector)

        suggestUseCase.intent.collectWhileStarted(::stateModifier)
    }

    /** clears the suggest and hides progress and error */
    private fun resetSuggestScrollPositionOnNewQuery(suggest: Suggest): StateModifier<SuggestViewState> =
        stateModifier { ClearSuggestModifier(this) }

    /**
     * Resets the suggest to an empty Suggest() and hides progress and error, so a new query does
     * not show the previous results or their indicators. suggestCleared is set along with it.
     */
    private object ClearSuggestModifier : (SuggestViewState) -> SuggestViewState {
        override fun invoke(state: SuggestViewState) = state.copy(
            progressVisible = false,
            errorVisible = false,
            suggestCleared = true,
            suggest = Suggest()
        )
    }

    private suspend fun intentsCollector() {
        postSync()
    }

    private class ProcessedIntentsCollector<T : Pair<SearchAction, SearchViewState?>>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only ArticleClicked is passed on. Every other action is dropped without emitting, so
            // the map after ProcessedIntentsFlow never sees it.
            when (value.first) {
                is SearchAction.OnArticleClicked -> collector.emit(value)
                else -> {
                }
            }
        }
    }

    /** passes on only ArticleClicked intents */
    private class ProcessedIntentsFlow(
        private val flow: Flow<Pair<SearchAction, SearchViewState?>>,
    ) : Flow<Pair<SearchAction, SearchViewState?>> {
        override suspend fun collect(
            collector: FlowCollector<Pair<SearchAction, SearchViewState?>>
        ) {
            // Each collect starts a new collection of the wrapped flow, so two
            // ProcessedIntentsFlow instances over the same intents filter independently.
            flow.collect(ProcessedIntentsCollector(collector))
        }
    }

    /** maps clicked article suggests to state modifiers opening the article */
    private class ArticleClickFlow(
        private val flow: Flow<ArticleSuggest>,
        private val viewModel: SuggestViewModel
    ) : Flow<StateModifier<SuggestViewState>> {
        override suspend fun collect(
            collector: FlowCollector<StateModifier<SuggestViewState>>
        ) {
            flow.collect(ArticleClickCollector(collector, viewModel))
        }
    }

    private class ArticleClickCollector<T : ArticleSuggest> (
        private val collector: FlowCollector<StateModifier<SuggestViewState>>,
        private val viewModel: SuggestViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A new modifier is built per click, so each one carries its own suggest into
            // navCommand.
            collector.emit(
                viewModel.stateModifier { OpenArticleModifier(value, viewModel)(this) })
        }
    }

    private class OpenArticleModifier(
        val suggest: ArticleSuggest,
        val viewModel: SuggestViewModel
    ) : (SuggestViewState) -> SuggestViewState {
        override fun invoke(state: SuggestViewState): SuggestViewState {
            // Articles navigate through the web router, while categories use the list router. Both
            // report to the analytics router. The routers are read from the view model when the
            // modifier runs.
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
        override suspend fun collect(
            collector: FlowCollector<StateModifier<SuggestViewState>>
        ) {
            flow.collect(CategoryClickCollector(collector, viewModel))
        }
    }

    private class CategoryClickCollector<T : CategorySuggest> (
        private val collector: FlowCollector<StateModifier<SuggestViewState>>,
        private val viewModel: SuggestViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(
                viewModel.stateModifier { OpenCategoryModifier(value, viewModel)(this) }
            )
        }
    }

    private class OpenCategoryModifier(
        val suggest: CategorySuggest,
        val viewModel: SuggestViewModel
    ) : (SuggestViewState) -> SuggestViewState {
        override fun invoke(state: SuggestViewState): SuggestViewState {
            // Same shape as OpenArticleModifier, but the command is built with
            // listNavigationRouter.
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
        private val flow: Flow<Pair<SearchAction, SearchViewState?>>,
    ) : Flow<SuggestUseCase.SuggestData> {
        override suspend fun collect(
            collector: FlowCollector<SuggestUseCase.SuggestData>
        ) {
            flow.collect(SearchTermCollector(collector))
        }
    }

    private class SearchTermCollector<T : Pair<SearchAction, SearchViewState?>> (
        private val collector: FlowCollector<SuggestUseCase.SuggestData>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // This cast holds only because SearchTermFlow is fed intents already filtered to
            // ViewInitialized. Any other action reaching here throws ClassCastException.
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
        override suspend fun collect(
            collector: FlowCollector<StateModifier<SuggestViewState>>
        ) {
            flow.collect(ClearSearchTermCollector(collector, viewModel))
        }
    }

    private class ClearSearchTermCollector<T>(
        private val collector: FlowCollector<StateModifier<SuggestViewState>>,
        private val viewModel: SuggestViewModel
    ) : FlowCollector<T> {
        /**
         * The emitted value is ignored. Every emission, of any type, produces the same clear
         * modifier.
         */
        override suspend fun emit(value: T) {
            collector.emit(viewModel.stateModifier { ClearSearchTermModifier(this) })
        }
    }

    private object ClearSearchTermModifier : (SuggestViewState) -> SuggestViewState {
        override fun invoke(state: SuggestViewState): SuggestViewState {
            // searchTerm and clearVisible change together, because with the term empty there is
            // nothing for the clear button to act on.
            return state.copy(
                searchTerm = "",
                clearVisible = false,
                clearSearchTerm = Event(true)
            )
        }
    }
}
