/*
 * Holds a URL with optional POST body bytes, null when there is none.
 */
package cz.pridador.base.web.model.data

data class UrlPost(
    val url: String,
    val postData: ByteArray?
)
