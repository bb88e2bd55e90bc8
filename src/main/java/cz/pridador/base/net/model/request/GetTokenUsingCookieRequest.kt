/*
 * Request model holding one private cookie value string for a token call.
 */
package cz.pridador.base.net.model.request

data class GetTokenUsingCookieRequest(
    private val cookieValue: String
)
