package cz.pridador.catalog.search.model.data

/**
 * Carries only the search term, and unlike the other suggestions it does not implement
 * `SuggestItem`.
 */
data class FooterSuggest(
    val searchTerm: String
)
