/*
 * Converts OkHttp cookies to and from one Base64 string, and decode relies on exactly the field
 * order that encode writes, so both must change together.
 */
package cz.pridador.base.web.common.cookies.persistence

import android.util.Base64
import okhttp3.Cookie

// Cookie fields are joined by ";%@" and stored Base64-encoded
object CookieCodec {

    @JvmStatic
    fun decode(encoded: String?): Cookie? {
        if (encoded.isNullOrEmpty()) return null

        // Fields come back in encode's order: name, value, expiry, domain, path, secure, httpOnly,
        // hostOnly.
        val components = String(Base64.decode(encoded, Base64.DEFAULT)).split(";%@".toRegex())
        val builder = Cookie.Builder()
            .name(components[0])
            .value(components[1])

        // An expiry of -1 marks a session cookie, so expiresAt is left unset and the cookie stays
        // non-persistent.
        components[2].toLong().let {
            when (it) {
                // see CookieCodec#encode - expiration non-provided
                -1L -> Unit
                else -> builder.expiresAt(it)
            }
        }

        val domain = components[3]
        builder.domain(domain)

        builder.path(components[4])

        if (components[5].toBoolean()) builder.secure()
        if (components[6].toBoolean()) builder.httpOnly()
        // hostOnlyDomain overrides the domain set above with the same value but limits matching to
        // that exact host.
        if (components[7].toBoolean()) builder.hostOnlyDomain(domain)

        return builder.build()
    }

    @JvmStatic
    fun encode(cookie: Cookie?): String? {
        if (cookie == null) return null

        val bytes = (cookie.name + ";%@" + cookie.value + ";%@" +
            (if (cookie.persistent) cookie.expiresAt else -1L) + ";%@" + cookie.domain + ";%@" + cookie.path +
            ";%@" + cookie.secure + ";%@" + cookie.httpOnly + ";%@" + cookie.hostOnly).toByteArray()

        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
