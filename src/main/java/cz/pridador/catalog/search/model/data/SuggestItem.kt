package cz.pridador.catalog.search.model.data

/**
 * Suggest data items
 * Common interface for all suggest items
 *
 */
interface SuggestItem {
    val text: String
    val searchTerm: String
    val imgUrl: String?
}
