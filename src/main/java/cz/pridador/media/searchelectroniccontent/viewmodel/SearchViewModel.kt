/*
 * Turns search screen actions, each paired with the current view state, into state modifiers. Each
 * action type has its own filtered branch. Four of them (typed text, clear click, initial default
 * term, search click) feed one search use case. Its callbacks write the term, loading, result,
 * empty and error states back into the state. Product clicks store a navigation command, and a
 * reset action empties the term. Each branch is built after one increaseCounter call and runs
 * postSync when collection starts.
 */
package cz.pridador.media.searchelectroniccontent.viewmodel

import app.analytics2.AnalyticsTracker
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.searchelectroniccontent.api.SearchRepository
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem
import cz.pridador.media.searchelectroniccontent.viewmodel.usecase.LoadSearchResultsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import product.navigation.ProductDetailNavigation

class SearchViewModel(
    searchRepository: SearchRepository,
    analyticsNavigationRouter: AnalyticsTracker,
    productDetailNavigationRouter: ProductDetailNavigation,
) : MviViewModel<SearchAction, SearchViewState>(SearchViewState()) {
    /**
     * The use case reports progress only through these callbacks, and each one becomes a state
     * modifier. So contentState follows loading, success, empty or error, while the term and
     * clear-button visibility follow the latest term.
     */
    private val searchUseCase =
        LoadSearchResultsUseCase(
            searchRepository,
            analyticsNavigationRouter,
            onSearchTermChanged = { searchTerm: String ->
                stateModifier {
                    // A typed term never requests clearing; the clear button shows only for a
                    // non-empty term, so "" hides it.
                    copy(
                        searchTerm = searchTerm,
                        clearSearchTerm = Event(false),
                        clearSearchTermVisible = searchTerm.isNotEmpty(),
                    )
                }
            },
            onLoading = {
                stateModifier { copy(contentState = DataResult.Loading) }
            },
            onSuccess = { list: List<SearchItem> ->
                stateModifier { copy(contentState = DataResult.Success(list)) }
            },
            onEmpty = {
                stateModifier { copy(contentState = DataResult.Empty) }
            },
            onError = { resource: StringResource ->
                stateModifier {
                    // The error state carries no payload here; the message goes out once as a
                    // toast event.
                    copy(
                        contentState = DataResult.Error(),
                        toastMsg = Event(resource)
                    )
                }
            },
        )

    /**
     * A clicked product id becomes a navigation command in state, e.g. id 42 gives
     * productDetail(WithId(42)).
     */
    private val productDetailProcessor =
        useCaseToState<Int> {
            map { productId ->
                stateModifier {
                    copy(
                        navCommand = productDetailNavigationRouter.productDetail(
                            ProductDetailParams.WithId(productId),
                        )
                    )
                }
            }
        }

    private val clearSearchTermProcessor =
        useCaseToState<Unit> {
            map {
                // Reset empties the term, fires the clear event and hides the clear button in one
                // state update.
                stateModifier { copy(searchTerm = "", clearSearchTerm = Event(true), clearSearchTermVisible = false) }
            }
        }

    override fun Flow<Pair<SearchAction, SearchViewState>>.processedIntents(): Flow<StateModifier<SearchViewState>> {
        increaseCounter()
        // Debounce comes after the filter, so only typing pauses count: terms "a" then "ab" within
        // one second search only "ab".
        val searchTextChanged =
            onStart { postSync() }
                .filter { it.first is SearchAction.SearchTextChanged }
                .debounce(Companion.INITIAL_SEARCH_DELAY_MS)
                .map { LoadSearchResultsUseCase.Data((it.first as SearchAction.SearchTextChanged).searchTerm) }

        increaseCounter()
        // Clearing reruns the search with the term held in state, not with a value from the
        // action.
        val clearClicked =
            onStart { postSync() }
                .filter { it.first is SearchAction.ClearSearchTermClicked }
                .map { LoadSearchResultsUseCase.Data(it.second.searchTerm) }

        increaseCounter()
        // Only the first ViewInitialized is used; a null defaultSearchTerm emits nothing, so no
        // search starts.
        val viewInitialized =
            onStart { postSync() }
                .filter { it.first is SearchAction.ViewInitialized }
                .take(1)
                .mapNotNull { action ->
                    (action.first as SearchAction.ViewInitialized).defaultSearchTerm?.let { defaultSearchTerm ->
                        LoadSearchResultsUseCase.Data(defaultSearchTerm)
                    }
                }

        increaseCounter()
        // The term comes from state, and the clicked item's type is passed as a one-element list.
        val searchClicked =
            onStart { postSync() }
                .filter { it.first is SearchAction.SearchClicked }
                .map { LoadSearchResultsUseCase.Data(it.second.searchTerm, listOf((it.first as SearchAction.SearchClicked).search.itemType)) }

        // All four triggers are merged so they share one use case pipeline.
        val lastViewState = merge(searchTextChanged, clearClicked, viewInitialized, searchClicked)

        val searchProcessed = lastViewState.processWith(searchUseCase)

        increaseCounter()
        val productProcessed = onStart { postSync() }
            .filter { it.first is SearchAction.ProductClicked }
            .map { (it.first as SearchAction.ProductClicked).product.product.id }
            .processWith(productDetailProcessor)

        increaseCounter()
        val clearSearchTerm = onStart { postSync() }
            .filter { it.first is SearchAction.ResetSearch }
            .map { }
            .processWith(clearSearchTermProcessor)

        // Modifiers from the search, product and reset pipelines are interleaved in arrival order.
        return merge(searchProcessed, productProcessed, clearSearchTerm)
    }

    companion object {
        /**
         * Debounce window for typed text, in milliseconds.
         */
        private const val INITIAL_SEARCH_DELAY_MS = 1_000L
    }
}
