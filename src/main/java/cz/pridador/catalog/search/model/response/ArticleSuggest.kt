/*
 * Serializable suggested article holding its title and the URL it points to.
 */
package cz.pridador.catalog.search.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ArticleSuggest(
    val title: String,
    val url: String
)
