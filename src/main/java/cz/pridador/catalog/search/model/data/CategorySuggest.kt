package cz.pridador.catalog.search.model.data

import cz.pridador.base.utils.navigation.model.data.Meta

/**
 * Category suggestion whose `SuggestItem` text is its name, with `meta` carried alongside.
 */
data class CategorySuggest(
    val name: String,
    override val imgUrl: String?,
    val meta: Meta,
    override val searchTerm: String
) : SuggestItem {
    override val text: String = name
}
