/*
 * Request body holding the single URL sent to the web service.
 */
package cz.pridador.base.web.model.request

data class UrlInfoRequest(
    var url: String,
)
