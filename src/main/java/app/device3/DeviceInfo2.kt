/*
 * Read-only device facts: platform, secure identifier, connectivity, NFC, camera, animation and
 * accessibility state, storage mount and size, and memory limits.
 */
package app.device3

import cz.pridador.base.api.device.api.model.Platform

interface DeviceInfo2 {

    val platform: Platform

    val secureId: String

    val isOnWifi: Boolean

    val isOnline: Boolean

    val isNfcAvailable: Boolean

    val isAnimationEnabled: Boolean

    val isExternalStorageMounted: Boolean

    val maxMemory: Long

    val memoryClass: Int

    val isCameraAvailable: Boolean

    val isTalkBackEnabled: Boolean

    val deviceStorageSizeInGigabytes: Int
}
