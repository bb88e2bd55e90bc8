/*
 * Contract for whatever supplies the device fingerprint as one string.
 */
package cz.pridador.base.api.payment.api

interface DeviceFingerprintSource {
    fun getDeviceFingerprint(): String
}
