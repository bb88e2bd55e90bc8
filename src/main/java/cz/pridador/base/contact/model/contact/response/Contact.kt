/*
 * Holds one serializable contact entry, with required id and title and optional text, link, phone,
 * extra info and sub-items.
 */
package cz.pridador.base.contact.model.contact.response

import kotlinx.serialization.Serializable

@Serializable
data class Contact(
    val id: Int,
    val title: String,
    val text: String?,
    val articleUrl: String?,
    val phone: String?,
    val add_info: AddInfo?,
    val subItems: List<SubItem>?,
)
