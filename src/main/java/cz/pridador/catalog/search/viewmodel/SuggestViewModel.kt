package cz.pridador.catalog.search.viewmodel

import app.analytics2.AnalyticsTracker
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.search.api.SuggestRepository
import cz.pridador.catalog.search.navigation.command.ArticleSuggestCommand
import cz.pridador.catalog.search.navigation.command.CategorySuggestCommand
import cz.pridador.catalog.search.navigation.command.FooterSuggestCommand
import cz.pridador.catalog.search.navigation.command.PhraseSuggestCommand
import cz.pridador.catalog.search.navigation.command.ProducerSuggestCommand
import cz.pridador.catalog.search.navigation.command.ProductSuggestCommand
import cz.pridador.catalog.search.viewmodel.usecase.SuggestUseCase
import product.navigation.ProductDetailNavigation
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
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
    private val detailNavigatorRouter: ProductDetailNavigation,
    private val listNavigationRouter: CatalogNavigation,
    private val webNavigationRouter: WebNavigationRouter,
    private val analyticsNavigationRouter: AnalyticsTracker
) : MviViewModel<SearchAction, SuggestViewState>(SuggestViewState()) {

    /**
     * The callbacks turn use-case results into state, and each one sets the progress, error and
     * empty-result flags together so only one of them is shown at a time. Errors carry their
     * message in an Event so the toast shows once.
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

    /**
     * searchTerm and the clear button change together, because with the term empty there is
     * nothing for the clear button to act on. Event(true) asks the view to clear its input field
     * once; typing then sets it back to Event(false) through onSearchTermChanged.
     */
    private val resetIntent: UseCase<Unit, StateModifier<SuggestViewState>> = useCaseToState {
        map { stateModifier { copy(searchTerm = "", clearSearchTermVisible = false, clearSearchTerm = Event(true)) } }
    }

    private val navigationIntent: UseCase<NavCommand, StateModifier<SuggestViewState>> = useCaseToState {
        map { command -> stateModifier { copy(navCommand = command) } }
    }

    // Each intent type is routed to its own use case; the resulting state changes are merged into one stream.
    override fun Flow<Pair<SearchAction, SuggestViewState>>.processedIntents(): Flow<StateModifier<SuggestViewState>> =
        merge(
            intents<SearchAction.OnViewInitialized>().take(1)
                .map { SuggestUseCase.SuggestData(it.first.searchTerm) }.processWith(suggestUseCase),
            // wait until typing pauses before searching
            intents<SearchAction.OnSuggestTextChanged>().debounce(1000)
                .map { SuggestUseCase.SuggestData(it.first.searchTerm) }.processWith(suggestUseCase),
            intents<SearchAction.ClearSearchClicked>().map { }.processWith(resetIntent),
            merge(
                intents<SearchAction.OnArticleClicked>().map {
                    ArticleSuggestCommand(it.first.articleSuggest, webNavigationRouter, analyticsNavigationRouter)
                },
                intents<SearchAction.OnProductClicked>().map {
                    ProductSuggestCommand(it.first.productSuggest, detailNavigatorRouter, analyticsNavigationRouter)
                },
                intents<SearchAction.OnCategoryClicked>().map {
                    CategorySuggestCommand(it.first.categorySuggest, listNavigationRouter, analyticsNavigationRouter)
                },
                intents<SearchAction.OnProducerClicked>().map {
                    ProducerSuggestCommand(it.first.producerSuggest, listNavigationRouter, analyticsNavigationRouter)
                },
                intents<SearchAction.OnPhraseClicked>().map {
                    PhraseSuggestCommand(it.first.phraseSuggest, listNavigationRouter, analyticsNavigationRouter)
                },
                intents<SearchAction.OnShowAllResult>().map {
                    FooterSuggestCommand(it.first.footerSuggest, listNavigationRouter)
                },
            ).processWith(navigationIntent),
        )
}
