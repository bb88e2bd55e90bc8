/*
 * Pairs a title with a url, both copied unchanged from the response sub-item.
 */
package cz.pridador.base.contact.model.contact.data

data class SubItem(
    val title: String,
    val url: String) {
    constructor(response: cz.pridador.base.contact.model.contact.response.SubItem) : this(
            response.title,
            response.url)
}
