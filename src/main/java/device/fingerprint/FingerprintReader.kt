package device.fingerprint

/**
 * Reports whether this device has a fingerprint reader that the app can use.
 */
interface FingerprintReader {
    /**
     * @return true if supports.
     */
    fun hasFingerprintReader(): Boolean
}
