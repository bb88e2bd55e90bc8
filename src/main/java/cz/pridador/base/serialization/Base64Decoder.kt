package cz.pridador.base.serialization

import java.util.Base64

/**
 * Base64 decoder reading both the standard and the URL-safe alphabet, with or without padding.
 * Line breaks and other whitespace are skipped.
 */
class Base64Decoder {
    fun decode(data: ByteArray): ByteArray {
        val text = String(data, Charsets.US_ASCII)
            .filterNot { it.isWhitespace() }
            .replace('+', '-')
            .replace('/', '_')
        return Base64.getUrlDecoder().decode(text)
    }
}
