package cz.pridador.base.utils.ktx

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.pathSegments
import com.chrynan.uri.core.queryParameters

private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

/**
 * Queries the query parameter from the [Uri]. A single leading "=" of the value
 * (as in "...&amp;key==12345...") is removed.
 *
 * @param key of the key-value pair.
 */
fun Uri.getQueryParameter(key: String): String? =
    queryParameters()[key]?.run {
        // Only one leading "=" is stripped: a value of "==5" becomes "=5".
        if (startsWith("=")) removePrefix("=") else this
    }

/**
 * Empty segments are dropped.
 */
fun Uri.getPathSegments() = pathSegments.filter { it.isNotEmpty() }

fun Uri.Companion.encode(s: String?) = encode(s, null)

/**
 * Percent-encodes every character outside letters, digits, _-!.~'()* and allow, as UTF-8 bytes in
 * uppercase hex. For example, "a b" gives "a%20b" and "é" gives "%C3%A9". When nothing needs
 * encoding, s itself is returned.
 */
fun Uri.Companion.encode(s: String?, allow: String?): String? {
    if (s == null) {
        return null
    }

    // The builder is created lazily, so input that needs no encoding allocates nothing.
    var encoded: StringBuilder? = null
    val length = s.length

    var current = 0
    while (current < length) {
        // Skip the characters that can stay as they are
        var nextToEncode = current
        while (nextToEncode < length && isAllowed(s[nextToEncode], allow)) {
            nextToEncode++
        }

        if (nextToEncode == length) {
            return if (current == 0) {
                s
            } else {
                encoded?.append(s, current, length)
                encoded.toString()
            }
        }

        if (encoded == null) {
            encoded = StringBuilder()
        }
        if (nextToEncode > current) {
            encoded.append(s, current, nextToEncode)
        }

        // Find the end of the run of characters that have to be encoded
        var nextAllowed = nextToEncode + 1
        while (nextAllowed < length && !isAllowed(s[nextAllowed], allow)) {
            nextAllowed++
        }

        // The whole run is converted at once so that a surrogate pair becomes one four-byte UTF-8
        // sequence.
        val toEncode = s.substring(nextToEncode, nextAllowed)
        try {
            val bytes = toEncode.encodeToByteArray()

            for (byte in bytes) {
                encoded.append('%')
                // Masking removes the sign extension of negative bytes. For example, byte 0xC3
                // gives the indexes 12 and 3.
                encoded.append(HEX_DIGITS[(byte.toInt() and 0xf0) shr 4])
                encoded.append(HEX_DIGITS[byte.toInt() and 0x0f])
            }
        } catch (e: EncodingException) {
            throw AssertionError(e)
        }
        current = nextAllowed
    }

    return encoded?.toString() ?: s
}

/**
 * Returns true if the specified character is a valid URI character.
 */
private fun isAllowed(c: Char, allow: String?): Boolean =
    c in 'A'..'Z' ||
        c in 'a'..'z' ||
        c in '0'..'9' ||
        "_-!.~'()*".indexOf(c) != -1 ||
        allow != null && allow.indexOf(c) != -1

fun Uri.lastPathSegment(): String? = pathSegments.lastOrNull()
