package cz.pridador.base.lib.net.common.cookies

import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.hostIsIp
import io.ktor.http.isSecure

private const val IS_HOST_ONLY = "isHostOnly"

/**
 * Whether this cookie is sent with a request to [requestUrl]: the domain (exactly, for a host-only
 * cookie, or as a parent domain otherwise), the path prefix and the secure flag must fit.
 */
internal fun Cookie.matches(requestUrl: Url): Boolean {
    val domain = domain?.lowercase()?.trimStart('.') ?: return false
    val path = (path ?: return false).let { if (it.endsWith('/')) it else "$it/" }
    val host = requestUrl.host.lowercase()
    val requestPath = requestUrl.encodedPath.let { if (it.endsWith('/')) it else "$it/" }

    val hostOnly = extensions[IS_HOST_ONLY].toBoolean()
    if (host != domain && (hostOnly || hostIsIp(host) || !host.endsWith(".$domain"))) return false
    if (path != "/" && requestPath != path && !requestPath.startsWith(path)) return false
    return !(secure && !requestUrl.protocol.isSecure())
}

/**
 * Fills the path and domain that the server left out from [requestUrl]. A cookie that gets the
 * request's host as its domain is host-only; [markHostOnly] records that in its extensions.
 */
internal fun fillDefaults(cookie: Cookie, requestUrl: Url, markHostOnly: Boolean = true): Cookie {
    var result = cookie
    if (result.path?.startsWith("/") != true) {
        result = result.copy(path = requestUrl.encodedPath)
    }
    if (result.domain.isNullOrBlank()) {
        result = result.copy(domain = requestUrl.host)
        if (markHostOnly) {
            result = result.copy(extensions = result.extensions + (IS_HOST_ONLY to "true"))
        }
    }
    return result
}
