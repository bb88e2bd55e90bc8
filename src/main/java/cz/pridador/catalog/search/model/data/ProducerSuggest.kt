package cz.pridador.catalog.search.model.data

import cz.pridador.base.utils.navigation.model.data.Meta

/**
 * Producer suggestion shaped like `CategorySuggest`, with `name` as the `SuggestItem` text and
 * `meta` kept alongside.
 */
data class ProducerSuggest(
    val name: String,
    override val imgUrl: String?,
    val meta: Meta,
    override val searchTerm: String
) : SuggestItem {
    override val text: String = name
}
