/*
 * Converts a response contact into the app-side model, turning the nested optional info and
 * sub-items into their own data types.
 */
package cz.pridador.base.contact.model.contact.data

data class Contact(
        val id: Int,
        val title: String,
        val text: String?,
        val articleUrl: String?,
        val phone: String?,
        val additionalInfo: AddInfo?,
        val subItems: List<SubItem>) {

    constructor(contact: cz.pridador.base.contact.model.contact.response.Contact) : this(
            contact.id,
            contact.title,
            contact.text,
            contact.articleUrl,
            contact.phone,
            contact.add_info?.let { AddInfo(it) },
            contact.subItems?.map { SubItem(it) } ?: emptyList()
    )
}
