// Stand-in for crypto.CipherData, which the tree does not hold: it would decode the client secret that
// the app keeps hidden. Hidden values stay hidden here, so both calls refuse; nothing is decoded.
package crypto

object CipherData {

    fun fromHex(hex: String): ByteArray =
        throw UnsupportedOperationException("CipherData is not available in this build")

    fun decryptBlowfish(key: String, data: ByteArray): String =
        throw UnsupportedOperationException("CipherData is not available in this build")
}
