/*
 * Serializable title and URL pair; both fields are required, non-null strings.
 */
package cz.pridador.base.contact.model.contact.response

import kotlinx.serialization.Serializable

@Serializable
data class SubItem(
    val title: String,
    val url: String
)
