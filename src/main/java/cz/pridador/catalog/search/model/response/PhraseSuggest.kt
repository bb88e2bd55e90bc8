/*
 * Holds one suggested search phrase, serializable with kotlinx.serialization.
 */
package cz.pridador.catalog.search.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PhraseSuggest(val phrase: String)
