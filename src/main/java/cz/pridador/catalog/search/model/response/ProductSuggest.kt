/*
 * Serializable product suggestion with a nullable image URL; as a plain class, instances compare
 * by reference.
 */
package cz.pridador.catalog.search.model.response

import kotlinx.serialization.Serializable

@Serializable
class ProductSuggest(val id: Int, val name: String, val imgUrl: String?)
