package cz.pridador.catalog.search.model.data

/**
 * Phrase suggestion whose text mirrors `phrase`, where `isHistoryItem` and `imgUrl` default to
 * false and null.
 */
data class PhraseSuggest(
    val phrase: String,
    val index: Int,
    val isHistoryItem: Boolean = false,
    override val imgUrl: String? = null,
    override val searchTerm: String
) : SuggestItem {
    override val text: String = phrase
}
