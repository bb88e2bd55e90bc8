/*
 * Turns a Ktor Cookie into one Base64 string and back. encode joins eight fields with a separator,
 * and decode splits them and rebuilds the cookie in the same order. Max-age is turned into an
 * absolute expiry time at encode time, and -1 marks a session cookie. The host-only flag travels
 * in the cookie's extensions map under isHostOnly.
 */
package cz.pridador.base.lib.net.common.cookies

import cz.pridador.base.serialization.Base64Decoder
import cz.pridador.base.serialization.Base64Encoder
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.util.date.GMTDate
import kotlinx.datetime.Clock

/**
 *
 * There are some non-standard fields that need to be taken into account:
 *
 * [isHostOnly]
 * [isPersistent]
 *
 */
internal object CookieSerializer {

    @JvmStatic
    fun encode(cookie: Cookie): String {
        val name = cookie.name
        val value = cookie.value
        // if persistent cookie must set max age or expire date
        // otherwise its treated as session cookie
        val expires = if (cookie.isPersistent()) {
            cookie.getExpires()
        } else -1L

        val domain = cookie.domain
        val path = cookie.path
        val secure = cookie.secure
        val httpOnly = cookie.httpOnly

        // This is null when the extension is absent. It is then written as the text null, which
        // decodes as false.
        val isHostOnly = cookie.isHostOnly()

        val result = name + SEPARATOR +
                value + SEPARATOR +
                expires + SEPARATOR +
                domain + SEPARATOR +
                path + SEPARATOR +
                secure + SEPARATOR +
                httpOnly + SEPARATOR +
                isHostOnly

        return result.encodeToBase64()
    }

    @JvmStatic
    fun decode(encoded: String): Cookie {
        // Newlines the encoder may insert are removed before decoding.
        val decoded = encoded.replace("\n", "").decodeFromBase64()
        // Fields are read by position, so their order must match the order encode writes them in.
        val splitDecoded = decoded.split(SEPARATOR.toRegex()).toTypedArray()

        val name = splitDecoded[0].ifEmpty { "" }
        val value = splitDecoded[1].ifEmpty { "" }

        // -1 restores a session cookie with no expiry. Any other number is taken as an
        // epoch-millisecond timestamp.
        val expires = splitDecoded[2].toLong().let { if (it != -1L) GMTDate(it) else null }

        val domain = splitDecoded[3].ifEmpty { "" }
        val path = splitDecoded[4].ifEmpty { "" }

        val secure = splitDecoded[5].toBoolean()
        val httpOnly = splitDecoded[6].toBoolean()

        val isHostOnly = splitDecoded[7].toBoolean()

        return Cookie(
            name = name,
            value = value,
            encoding = CookieEncoding.RAW,
            expires = expires,
            domain = domain,
            path = path,
            secure = secure,
            httpOnly = httpOnly,
            extensions = hashMapOf<String, String?>().also { it[IS_HOST_ONLY] = isHostOnly.toString() }
        )
    }

    /**
     * A cookie counts as persistent when it has an expiry date or a non-zero max age.
     */
    private fun Cookie.isPersistent() = expires != null || maxAge != 0

    /**
     * Max age is in seconds, so maxAge 3600 gives the current time plus 3,600,000 ms. With no
     * positive max age, the existing expires timestamp is used.
     */
    private fun Cookie.getExpires(): Long? = if (maxAge > 0) {
        Clock.System.now().toEpochMilliseconds() + maxAge * 1000L
    } else {
        expires?.timestamp
    }

    private fun Cookie.isHostOnly(): String? = extensions[IS_HOST_ONLY]

    private fun String.decodeFromBase64() =
        Base64Decoder().decode(toByteArray())
            .run { String(this, 0, size, Charsets.UTF_8) }

    private fun String.encodeToBase64(): String {
        val separator = "\n".toByteArray()
        val base64 = Base64Encoder(separator, 76, true)
        return toByteArray().run { base64.encode(this).run { String(this, 0, size, Charsets.UTF_8) } }
    }

    private const val SEPARATOR = ";%@"
    private const val IS_HOST_ONLY = "isHostOnly"
}
