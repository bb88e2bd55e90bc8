/*
 * Serializable search request carrying the term, a list of integer commodity types and an integer
 * count limit.
 */
package cz.pridador.media.searchelectroniccontent.model.request

import kotlinx.serialization.Serializable

@Serializable
data class SearchRequest(
    val searchTerm: String,
    val commodityTypes: List<Int>,
    val typeCountLimit: Int
)
