/*
 * Serializable link description: a required href plus optional method and rel.
 */
package cz.pridador.base.utils.navigation.model.response

import kotlinx.serialization.Serializable

@Serializable
class Meta(
    val href: String,
    val method: String? = null,
    val rel: List<String>? = null,
)
