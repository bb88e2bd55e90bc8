/*
 * Article suggestion holding its title, URL, list position and originating search term.
 */
package cz.pridador.catalog.search.model.data

data class ArticleSuggest(
    val title: String,
    val url: String,
    val index: Int,
    val searchTerm: String
)
