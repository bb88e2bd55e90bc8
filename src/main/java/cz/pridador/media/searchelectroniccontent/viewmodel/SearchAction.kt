/*
 * User and lifecycle intents sent to the search view model, one subclass per event; the cases with
 * data override toString to log under On-prefixed names.
 */
package cz.pridador.media.searchelectroniccontent.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem

sealed class SearchAction : MviIntent {
    /**
     * Carries the term the screen may start with; null when it opens without one.
     */
    data class ViewInitialized(val defaultSearchTerm: String?) : SearchAction() {
        override fun toString() = "OnViewInitialized(defaultSearchTerm=$defaultSearchTerm)"
    }

    data class SearchTextChanged(val searchTerm: String) : SearchAction() {
        override fun toString() = "OnSearchTextChanged(searchTerm=$searchTerm)"
    }

    object ResetSearch : SearchAction()

    data class ProductClicked(val product: ProductSuggest) : SearchAction() {
        override fun toString() = "OnProductClicked(product=$product)"
    }

    data class SearchClicked(val search: SearchItem.Search) : SearchAction() {
        override fun toString() = "OnSearchClicked(search=$search)"
    }

    /**
     * Events without data are single objects, compared by identity.
     */
    object ClearSearchTermClicked : SearchAction()
}
