package app.cookies

import okhttp3.Cookie

/**
 * Simple value holder that wraps an [Cookie] so we can compare by semantic identity (name, domain,
 * path, secure and host-only flags) instead of object reference when storing inside a [java.util.Set].
 */
class DecoratedCookie(val cookie: Cookie) {
    /**
     * Value, expiry and other attributes are ignored, so a cookie with a new value equals the
     * stored one and can replace it.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DecoratedCookie) return false
        return cookie.name == other.cookie.name &&
            cookie.domain == other.cookie.domain &&
            cookie.path == other.cookie.path &&
            cookie.secure == other.cookie.secure &&
            cookie.hostOnly == other.cookie.hostOnly
    }

    /**
     * This hashes only the fields that equals compares, so equal cookies always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + cookie.name.hashCode()
        result = 31 * result + cookie.domain.hashCode()
        result = 31 * result + cookie.path.hashCode()
        result = 31 * result + (if (!cookie.secure) 1 else 0)
        result = 31 * result + (if (!cookie.hostOnly) 1 else 0)
        return result
    }

    companion object {
        @JvmStatic
        fun decorateAll(cookies: Collection<Cookie>) = cookies.map { DecoratedCookie(it) }
    }
}
