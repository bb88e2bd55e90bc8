/*
 * Holds a snapshot of device, system, storage, memory, connectivity, accessibility and locale
 * details as an immutable value, deriving the primary locale from the list.
 */
package cz.pridador.base.api.device.api.model

import kotlin.collections.first

public data class Device(
    val osVersion: String,
    val model: String,
    val name: String,
    val manufacturer: String,
    val platform: Platform,
    val storageSizeInGigabytes: Int,
    val isExternalStorageMounted: Boolean,
    val memoryClass: Int,
    val maxMemory: Long,
    val isNfcAvailable: Boolean,
    val isCameraAvailable: Boolean,
    val isOnline: Boolean,
    val isOnWifi: Boolean,
    val secureId: String,
    val isTalkBackEnabled: Boolean,
    val isAnimationEnabled: Boolean,
    val isGoogleServicesAvailable: Boolean,
    val locales: List<String>,
) {

    /**
     * Recomputed on each read; first() throws NoSuchElementException when locales is empty, so the
     * list needs at least one entry.
     */
    val primaryLocale: String get() = locales.first()
}
