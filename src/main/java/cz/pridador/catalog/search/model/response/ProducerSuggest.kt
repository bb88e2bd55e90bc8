/*
 * Serializable producer suggestion holding a name, a nullable image URL and a Meta value.
 */
package cz.pridador.catalog.search.model.response

import cz.pridador.base.utils.navigation.model.response.Meta
import kotlinx.serialization.Serializable

@Serializable
data class ProducerSuggest(val name: String, val imgUrl: String?, val meta: Meta)
