/*
 * Defines the closed set of intents the search screen can send: a start with an initial term,
 * clearing, dismissal, typing, and a tap on one of six suggestion kinds, each carrying the tapped
 * suggestion.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.search.model.data.ArticleSuggest
import cz.pridador.catalog.search.model.data.CategorySuggest
import cz.pridador.catalog.search.model.data.FooterSuggest
import cz.pridador.catalog.search.model.data.PhraseSuggest
import cz.pridador.catalog.search.model.data.ProducerSuggest
import cz.pridador.catalog.search.model.data.ProductSuggest

/**
 * Sealed, so a when over SearchAction can cover every subtype without an else branch.
 */
sealed class SearchAction : MviIntent {

    data class OnViewInitialized(
        val searchTerm: String
    ) : SearchAction()

    /**
     * Actions with no data are objects, so every dispatch shares one instance.
     */
    object ClearSearchClicked : SearchAction()

    object Dismissed : SearchAction()

    data class OnArticleClicked(
        val articleSuggest: ArticleSuggest
    ) : SearchAction()

    data class OnProductClicked(
        val productSuggest: ProductSuggest
    ) : SearchAction()

    data class OnCategoryClicked(
        val categorySuggest: CategorySuggest
    ) : SearchAction()

    data class OnProducerClicked(
        val producerSuggest: ProducerSuggest
    ) : SearchAction()

    data class OnPhraseClicked(
        val phraseSuggest: PhraseSuggest
    ) : SearchAction()

    data class OnShowAllResult(
        val footerSuggest: FooterSuggest
    ) : SearchAction()

    data class OnSuggestTextChanged(val searchTerm: String) : SearchAction()
}
