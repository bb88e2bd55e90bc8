package cz.pridador.base.serialization

import java.util.Base64

/**
 * Base64 encoder that breaks its output into lines of [lineLength] characters joined by
 * [lineSeparator]; [urlSafe] selects the URL-safe alphabet ('-' and '_', no padding).
 */
class Base64Encoder(
    private val lineSeparator: ByteArray,
    private val lineLength: Int,
    private val urlSafe: Boolean,
) {
    fun encode(data: ByteArray): ByteArray {
        val encoded = if (urlSafe) {
            Base64.getUrlEncoder().withoutPadding().encode(data)
        } else {
            Base64.getEncoder().encode(data)
        }
        if (lineLength <= 0 || encoded.size <= lineLength) return encoded
        val out = java.io.ByteArrayOutputStream(encoded.size + encoded.size / lineLength * lineSeparator.size)
        var start = 0
        while (start < encoded.size) {
            if (start > 0) out.write(lineSeparator)
            val end = minOf(start + lineLength, encoded.size)
            out.write(encoded, start, end - start)
            start = end
        }
        return out.toByteArray()
    }
}
