/*
 * Answers device queries from live Android sources: StatFs and Environment for storage, Runtime
 * and ActivityManager for memory, Settings for the identifier and animation scale, PackageManager
 * for the camera and ConnectivityManager for network state. Every property is a getter with no
 * stored value, so each read queries the system again. System services come from the injected
 * KClassProvider and are cast to their types. Most service-backed getters treat a missing service
 * as false, but memoryClass throws instead. Both network properties share getActiveNetwork.
 */
package app.device3

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.provider.Settings
import android.view.accessibility.AccessibilityManager

import app.configuration.ConfigurationProvider
import app.storage.KClassProvider

import cz.pridador.base.api.device.api.model.Platform
import cz.pridador.base.device.model.NfcAdapterState

import kotlin.math.ceil
import kotlin.math.log
import kotlin.math.pow

class DeviceInfoProvider(
    private val configurationProvider: ConfigurationProvider,
    private val systemServiceProvider: KClassProvider,
    private val packageManager: PackageManager,
    private val contentResolver: ContentResolver,
    private val nfcAdapterState: NfcAdapterState,
) : DeviceInfo2 {

    override val deviceStorageSizeInGigabytes: Int
        get() {
            val statFs = StatFs(Environment.getDataDirectory().path)
            val deviceStorageSizeInBytes = statFs.blockCountLong * statFs.blockSizeLong
            // Total bytes become GiB, then round up to the next power of two: 50 GiB gives log2 ≈
            // 5.64, ceil 6, result 64, while exactly 64 GiB stays 64.
            val deviceStorageSizeInGigabytes = deviceStorageSizeInBytes / 2.0.pow(30.0)
            val roundedPowerOf2 = 2.0.pow(ceil(log(deviceStorageSizeInGigabytes, 2.0)))
            // toInt truncates, so sizes up to half a GiB yield 0, and zero bytes give log of 0 as
            // negative infinity, which also ends as 0.
            return roundedPowerOf2.toInt()
        }

    override val maxMemory: Long
        get() = Runtime.getRuntime().maxMemory()

    /**
     * requireNotNull throws IllegalArgumentException when no ActivityManager is provided, unlike
     * the other service-backed getters.
     */
    override val memoryClass: Int
        get() = (requireNotNull(systemServiceProvider.get(ActivityManager::class)) as ActivityManager).memoryClass

    override val platform: Platform
        get() = configurationProvider.configuration().run {
            // Tablet versus phone depends only on the configuration's isLargeScreen flag.
            if (isLargeScreen) Platform.AndroidTablet else Platform.AndroidPhone
        }

    override val secureId: String
        get() = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)

    override val isAnimationEnabled: Boolean
        @Suppress("DEPRECATION")
        get() {
            // A missing setting defaults to scale 1, which counts as enabled.
            val animationScale =
                Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)

            // Without a PowerManager, power-save mode is taken as off.
            val isInPowerSaveMode =
                (systemServiceProvider.get(PowerManager::class) as PowerManager?)?.isPowerSaveMode ?: false

            // Animations count as enabled only when the duration scale is above zero and
            // power-save mode is off, so a user scale of 0 disables them.
            return animationScale > 0f && !isInPowerSaveMode

        }

    override val isCameraAvailable: Boolean
        get() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    override val isExternalStorageMounted: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    override val isNfcAvailable: Boolean
        get() = nfcAdapterState is NfcAdapterState.Available

    /**
     * False when there is no ConnectivityManager or no capabilities for the active network.
     */
    override val isOnWifi: Boolean
        get() = getActiveNetwork()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false

    override val isOnline: Boolean
        get() {
            return getActiveNetwork()?.run {
                // Online means the active network carries Wi-Fi, cellular, Ethernet or Bluetooth
                // transport; any other transport alone, or no network, reads as offline.
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            } ?: false
        }

    override val isTalkBackEnabled: Boolean
        get() {
            val accessibilityManager =
                systemServiceProvider.get(AccessibilityManager::class) as AccessibilityManager?
            val accessibilityEnabled = accessibilityManager?.isEnabled ?: false
            // Requires both accessibility and touch exploration to be enabled; a missing
            // AccessibilityManager gives false.
            return accessibilityEnabled && accessibilityManager?.isTouchExplorationEnabled ?: false
        }

    /**
     * Returns the active network's capabilities, or null when there is no ConnectivityManager or
     * reading them throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    private fun getActiveNetwork(): NetworkCapabilities? {
        (systemServiceProvider.get(ConnectivityManager::class) as ConnectivityManager?)?.let { connectivityManager ->
            val activeNetwork = connectivityManager.activeNetwork
            return try {
                connectivityManager.getNetworkCapabilities(activeNetwork)
            } catch (e: SecurityException) {
                // Treat inaccessible capabilities as no active network
                null
            }
        }
        // Reached only when no ConnectivityManager is available, because the let block returns on
        // every path.
        return null
    }
}
