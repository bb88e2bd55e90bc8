/*
 * Obtains the Firebase messaging token, stores it with the app version code in the "fcm" settings
 * store, and registers it with the backend. It also records, per login, whether the backend
 * answered with err 0. register runs the flow in order: fetch the token, store or clear it, read
 * it back through the version check, send it, then save the result. isRegistrationNeeded uses the
 * Firebase apps, the stored token and Play Services availability to decide whether that flow
 * should run.
 */
package cz.pridador.base.fcm.util.fcm

import android.content.pm.PackageManager
import android.os.Build
import app.firebase.apps.FirebaseAppsProvider
import app.google.DeviceProvider
import app.logging.api.EventLogger
import app.registration.RegistrationService
import com.google.firebase.messaging.FirebaseMessaging
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.fcm.model.request.FcmRegistration
import cz.pridador.base.fcm.repository.FcmRepository
import kotlinx.coroutines.coroutineScope
import com.russhwolf.settings.Settings
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class FcmManager(
    private val firebaseAppWrapper: FirebaseAppsProvider,
    private val deviceProvider: DeviceProvider,
    private val packageManager: PackageManager,
    private val fcmRepository: FcmRepository,
    private val eventLogHelper: EventLogger,
    private val settingsFactory: Settings.Factory
) : RegistrationService {

    /**
     * The settings store is created on first access, so it is opened only when used.
     */
    private val settingsLazy = lazy { settingsFactory.create(fcmSettingsName) }

    /**
     * Bridges the Firebase task to a coroutine. An unsuccessful or empty result is logged with the
     * installed Play services version code and yields null.
     */
    private suspend fun getToken(eventLogHelper: EventLogger): String? = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val result = task.result
                    if (result != null && result.isNotEmpty()) {
                        cont.resume(result)
                        return@addOnCompleteListener
                    }
                }

                val packageInfo = packageManager.getPackageInfo(
                    "com.google.android.gms", 0
                )

                val exception = IllegalStateException(
                    "Firebase didn\u2019t return token. Play services version: "
                            + packageInfo.versionCode
                )
                eventLogHelper.sendLogOrThrowException(
                    EventLogParams(EventLogParams.Severity.ERROR)
                        .errorType(EventLogParams.ErrorType.GENERAL_FCM),
                    exception
                )
                cont.resume(null)
            }
    }

    private val settings: Settings
        get() = settingsLazy.value

    private suspend fun registerToken(
        fcmRepository: FcmRepository,
        registrationId: String,
        applicationType: Int,
        applicationVersion: String
    ): Int? =
        coroutineScope {
            // Any failure, including RepositoryException, becomes null, which
            // saveRegistrationResult records as not saved.
            runCatching {
                val fcmRegistration =
                    FcmRegistration(registrationId, applicationType, applicationVersion)
                fcmRepository.registerFcmToken(fcmRegistration)
            }.getOrNull()
        }

    private fun saveRegistrationResult(login: String?, err: Int?) {
        // The key is per login, so a null login is stored under "savedOnBackend-null". Only err 0
        // counts as saved.
        settings.putBoolean(
            "savedOnBackend-$login",
            err != null && err == 0
        )
    }

    /**
     * A null token removes the stored id, but the version code is written either way.
     */
    private fun storeToken(registrationId: String?, appVersion: Int) {
        val store = settings
        registrationId?.let { store.putString(registrationIdSettingsName, it) }
            ?: store.remove(registrationIdSettingsName)
        store.putInt(appVersionSettingsName, appVersion)
    }

    override fun deleteAllRegistrationData() {
        settings.clear()
    }

    override fun getTokenFromStorage(versionCode: Int): String {
        val store = settings
        val registrationId = store.getString(registrationIdSettingsName, "")
        // Returns "" when no id is stored or when it was stored under another version code. For
        // example, an id saved at version 5 and requested for version 6 gives "".
        return if (registrationId.isNullOrEmpty()) {
            ""
        } else {
            if (store.getInt(appVersionSettingsName, Int.MIN_VALUE) != versionCode) {
                ""
            } else {
                registrationId
            }
        }
    }

    override fun isRegistrationIdSavedOnBackend(login: String?): Boolean =
        settings.getBoolean("savedOnBackend-$login", false)

    override fun isRegistrationNeeded(login: String?, versionCode: Int): Boolean =
        when {
            // With no Firebase apps, registration is never needed.
            !firebaseAppWrapper.getApps().isEmpty() -> {
                when {
                    // With a missing or stale token, registration is needed only if Google
                    // services are available. With a valid token, it is needed only while the
                    // backend has not confirmed it for this login.
                    getTokenFromStorage(versionCode).isEmpty() -> {
                        deviceProvider.device().isGoogleServicesAvailable
                    }
                    !isRegistrationIdSavedOnBackend(login) -> true
                    else -> false
                }
            }
        else -> false
    }

    override suspend fun register(applicationType: Int, login: String?, versionCode: Int) {
        val token = getToken(eventLogHelper)
        storeToken(token, versionCode)
        // Reading back through the version check means a null token sends an empty id.
        val tokenInStorage = getTokenFromStorage(versionCode)

        // Device and model are joined by a semicolon and sent as the application version.
        val applicationVersion = "${Build.DEVICE};${Build.MODEL}"

        val err = registerToken(fcmRepository, tokenInStorage, applicationType, applicationVersion)
        saveRegistrationResult(login, err)
    }

    companion object {
        private const val registrationIdSettingsName = "registrationId"
        private const val appVersionSettingsName = "appVersion"
        private const val fcmSettingsName = "fcm"
    }
}
