/*
 * Returns the secureId of the device from the injected DeviceProvider as the fingerprint, read
 * again on every call.
 */
package cz.pridador.base.payment.repository

import app.google.DeviceProvider
import cz.pridador.base.api.payment.api.DeviceFingerprintSource

class DeviceFingerprintRepository(
    private val deviceProvider: DeviceProvider
) : DeviceFingerprintSource {

    override fun getDeviceFingerprint(): String {
        return deviceProvider.device().secureId
    }
}
