/*
 * Answers biometric capability questions through the BiometricManager, and reads or writes two
 * user flags through a settings provider. The status checks call canAuthenticate on every
 * invocation, so their answers follow the device's current state rather than a cached value.
 */
package cz.pridador.base.auth.repository

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import auth.AuthSettings2
import cz.pridador.base.auth.model.AuthSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider

class AuthRepository(
    private val biometricManager: BiometricManager,
    private val persistence: SettingsProvider<AuthSettings>
) : AuthSettings2 {

    override fun canShowAgain(): Boolean = persistence.settings.canShowAgain

    // Hardware is available unless the status is one of the listed errors.
    override fun isAuthHWAvailable(): Boolean =
            biometricManager.canAuthenticate().let { status ->
                status != BIOMETRIC_ERROR_HW_UNAVAILABLE
                    && status != BIOMETRIC_ERROR_NO_HARDWARE
                    && status != BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
                    && status != BIOMETRIC_ERROR_UNSUPPORTED
                    && status != BIOMETRIC_STATUS_UNKNOWN
            }

    override fun isAuthenticationEnabled(): Boolean = persistence.settings.isAuthenticationEnabled

    /**
     * Returns true for every status other than BIOMETRIC_ERROR_NONE_ENROLLED. That includes
     * hardware errors: BIOMETRIC_ERROR_NO_HARDWARE, for example, still gives true.
     */
    override fun isAuthenticationSetup(): Boolean =
            biometricManager.canAuthenticate().let { status ->
                status != BIOMETRIC_ERROR_NONE_ENROLLED
                    || status != BIOMETRIC_ERROR_NONE_ENROLLED
            }

    /**
     * Reads the current settings and commits a copy with only this flag changed, so the show-again
     * flag keeps its stored value. saveShowAgain works the same way for the other flag.
     */
    override fun saveAuthenticationEnabled(enabled: Boolean) {
        persistence.commitSettings(persistence.settings.copy(isAuthenticationEnabled = enabled))
    }

    override fun saveShowAgain(showAgain: Boolean) {
        persistence.commitSettings(persistence.settings.copy(canShowAgain = showAgain))
    }
}
