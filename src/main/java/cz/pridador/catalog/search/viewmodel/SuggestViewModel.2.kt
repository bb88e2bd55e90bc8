/*
 * Drives the search-suggestion screen as an MVI view model. Intents paired with the current state
 * are split by type, each type is sent to its own handler, and the resulting state modifiers are
 * merged into one stream. Only the first search-term intent is handled. Text changes pass a
 * one-second debounce, so for example typing "a", "ab", "abc" within a second reaches the use case
 * once, as "abc". Search, clear and text intents share one SuggestUseCase, whose callbacks set the
 * progress, error, empty and result flags. Suggestion clicks call a navigation router and leave
 * state unchanged.
 */
package cz.pridador.catalog.search.viewmodel

import app.analytics2.AnalyticsTracker
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.search.api.SuggestRepository
import cz.pridador.catalog.search.model.data.ArticleSuggest
import cz.pridador.catalog.search.model.data.CategorySuggest
import cz.pridador.catalog.search.model.data.FooterSuggest
import cz.pridador.catalog.search.model.data.PhraseSuggest
import cz.pridador.catalog.search.model.data.ProducerSuggest
import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.catalog.search.viewmodel.usecase.SuggestUseCase
import product.navigation.ProductDetailNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import navigation.catalog.CatalogNavigation
import web.WebNavigationRouter

/**
 * The repository is only handed to the use case. The routers are kept as fields because the click
 * handlers call them later.
 */
class SuggestViewModel(
    suggestRepository: SuggestRepository,
    private val detailNavigatorRouter: ProductDetailNavigation,
    private val listNavigationRouter: CatalogNavigation,
    private val webNavigationRouter: WebNavigationRouter,
    private val analyticsNavigationRouter: AnalyticsTracker
) : MviViewModel<SuggestViewState>(SuggestViewState()) {

    /**
     * Showing progress hides the error and empty views. A load or an error hides progress.
     * onCleared hides progress and shows the empty view but leaves errorVisible as it was. For
     * text, "ab" makes the clear button visible and "" hides it.
     */
    private val suggestUseCase = SuggestUseCase(
        suggestRepository = suggestRepository,
        analyticsTracker = analyticsNavigationRouter,
        onTextChange = { stateModifier { copy(searchTerm = it, clearButtonVisible = it.isNotEmpty(), clearSearchTerm = Event(false)) } },
        onProgressVisible = { stateModifier { copy(progressVisible = true, errorVisible = false, emptyResultVisible = false, ) } },
        onSuggestLoaded = { stateModifier { copy(progressVisible = false, errorVisible = false, emptyResultVisible = false, selectedSuggest = it) } },
        onError = { stateModifier { copy(progressVisible = false, errorVisible = true, emptyResultVisible = false, toastMsg = Event(it))   } },
        onCleared = { stateModifier { copy(progressVisible = false, emptyResultVisible = true) } }
    )

    private val resetIntent: UseCase<Unit,StateModifier<SuggestViewState>> = useCaseToState {
        // Event(true) tells the view to empty its input, while onTextChange posts Event(false).
        map { stateModifier { copy(searchTerm = "", clearButtonVisible = false, clearSearchTerm = Event(true)) } }
    }
    /**
     * Footer and article clicks both go to the web router.
     */
    private val footerIntent: UseCase<FooterSuggest,StateModifier<SuggestViewState> > = useCaseToState {
        map { footer ->
            webNavigationRouter.navigate(footer)
            // The identity modifier still sends an element into the merged stream without changing
            // any state.
            stateModifier { this }
        }
    }
    /**
     * Producer, phrase and category clicks all use the catalog list router.
     */
    private val producerIntent: UseCase<ProducerSuggest,StateModifier<SuggestViewState> > = useCaseToState {
        map { producer ->
            listNavigationRouter.navigate(producer)
            stateModifier { this }
        }
    }
    private val phraseIntent: UseCase<PhraseSuggest,StateModifier<SuggestViewState> > = useCaseToState {
        map { phrase ->
            listNavigationRouter.navigate(phrase)
            stateModifier { this }
        }
    }
    private val categoryIntent: UseCase<CategorySuggest,StateModifier<SuggestViewState> > = useCaseToState {
        map { category ->
            listNavigationRouter.navigate(category)
            stateModifier { this }
        }
    }
    /**
     * Products are the only suggestions that open the product detail router.
     */
    private val productIntent: UseCase<ProductSuggest,StateModifier<SuggestViewState> > = useCaseToState {
        map { product ->
            detailNavigatorRouter.navigate(product)
            stateModifier { this }
        }
    }
    private val articleIntent: UseCase<ArticleSuggest,StateModifier<SuggestViewState> > = useCaseToState {
        map { article ->
            webNavigationRouter.navigate(article)
            stateModifier { this }
        }
    }


    // Each intent type is routed to its own use case; the resulting state changes are merged into one stream.
    override fun Flow<Pair<MviIntent, SuggestViewState>>.processedIntents(): Flow<StateModifier<SuggestViewState>> =
        merge(
            intents<SuggestIntent.SearchTerm>().take(1).map { it.first as SuggestIntent.SearchTerm }.processWith(suggestUseCase),
            intents<SuggestIntent.ClearClick>().map { it.first as SuggestIntent.ClearClick }.processWith(suggestUseCase),
            // wait until typing pauses before searching
            intents<SuggestIntent.TextChange>().debounce(1000).map { it.first as SuggestIntent.TextChange }.processWith(suggestUseCase),
            intents<SuggestIntent.ArticleClick>().map { (it.first as SuggestIntent.ArticleClick).suggest }.processWith(articleIntent),
            intents<SuggestIntent.ProductClick>().map { (it.first as SuggestIntent.ProductClick).suggest }.processWith(productIntent),
            intents<SuggestIntent.CategoryClick>().map { (it.first as SuggestIntent.CategoryClick).suggest }.processWith(categoryIntent),
            intents<SuggestIntent.ProducerClick>().map { (it.first as SuggestIntent.ProducerClick).suggest }.processWith(producerIntent),
            intents<SuggestIntent.PhraseClick>().map { (it.first as SuggestIntent.PhraseClick).suggest }.processWith(phraseIntent),
            intents<SuggestIntent.FooterClick>().map { (it.first as SuggestIntent.FooterClick).suggest }.processWith(footerIntent),
            intents<SuggestIntent.ResetClick>().map { }.processWith(resetIntent)
        )
}
