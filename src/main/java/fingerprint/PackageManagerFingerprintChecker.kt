package fingerprint

import android.content.pm.PackageManager
import device.fingerprint.FingerprintReader

/**
 * Tells whether the device has a fingerprint reader, from the features the package manager reports.
 */
class PackageManagerFingerprintChecker(
    private val packageManager: PackageManager,
) : FingerprintReader {

    override fun hasFingerprintReader(): Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}
