/*
 * Collects a snapshot of the device's system, hardware, connectivity and accessibility state into
 * a Device model. Build constants supply the OS and model names. DeviceInfo2 supplies storage,
 * memory, network and accessibility values. GoogleServicesAvailability supplies the Play services
 * flag.
 */
package app.device2

import android.content.res.Resources
import android.os.Build
import androidx.core.os.ConfigurationCompat
import app.device3.DeviceInfo2
import app.google.DeviceProvider
import app.google.GoogleServicesAvailability
import cz.pridador.base.api.device.api.model.Device

class DeviceInfoProvider(
    private val repository: DeviceInfo2,
    private val googleServicesProvider: GoogleServicesAvailability
) : DeviceProvider {

    /**
     * Nothing is cached here; each call builds a new Device and reads every source again.
     */
    override fun device(): Device {
        // Locales come from the system resources rather than an app context. The comma-joined tags
        // are split back into a list, so "en-US,cs-CZ" gives ["en-US", "cs-CZ"].
        return Device(
            osVersion = Build.VERSION.RELEASE,
            model = Build.MODEL,
            name = Build.DEVICE,
            manufacturer = Build.MANUFACTURER,
            platform = repository.platform,
            storageSizeInGigabytes = repository.deviceStorageSizeInGigabytes,
            isExternalStorageMounted = repository.isExternalStorageMounted,
            memoryClass = repository.memoryClass,
            maxMemory = repository.maxMemory,
            isNfcAvailable = repository.isNfcAvailable,
            isCameraAvailable = repository.isCameraAvailable,
            isOnline = repository.isOnline,
            isOnWifi = repository.isOnWifi,
            secureId = repository.secureId,
            isTalkBackEnabled = repository.isTalkBackEnabled,
            isAnimationEnabled = repository.isAnimationEnabled,
            isGoogleServicesAvailable = googleServicesProvider.isGoogleServicesAvailable,
            locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags().split(",")
        )
    }
}
