/*
 * Implements the position repository on the fused location client. A single last-known fix is
 * bridged into a suspend call. Continuous updates run through a channel flow that registers a
 * callback and removes it when collection stops. Platform locations are mapped to the data
 * GpsPosition. Settings live in a state flow seeded from the settings provider and written back on
 * each update.
 */
package cz.pridador.base.location.repository

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import cz.pridador.base.location.model.data.GpsPosition
import cz.pridador.base.location.model.data.LocationSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider
import app.google.DeviceProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationGpsPositionRepository(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val deviceProvider: DeviceProvider,
    private val locationSettingsPersistence: SettingsProvider<LocationSettings>
) : GpsPositionRepository {

    /**
     * Seeded once at construction from the provider. Later changes go through updateSettings, so
     * the flow and the stored value change together.
     */
    private val settingsFlow = MutableStateFlow(locationSettingsPersistence.settings)

    private fun init() {
        deviceProvider.device().isGoogleServicesAvailable
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): GpsPosition? {
        init()
        // Both listeners resume the coroutine, so a failed task yields null rather than an
        // exception. A successful task with no cached location also yields null.
        return suspendCancellableCoroutine { continuation ->
            fusedLocationClient.lastLocation.apply {
                addOnSuccessListener { location: Location? ->
                    continuation.resume(
                        location?.toGpsPosition()
                    )
                }
                addOnFailureListener {
                    continuation.resume(null)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLocationUpdates(
        locationUpdateInterval: Long,
        locationPriority: Int,
        locationDistance: Float
    ): Flow<GpsPosition> = channelFlow {
        init()
        // Setting the fastest interval equal to the interval keeps updates from arriving faster
        // than requested. Smallest displacement drops moves shorter than locationDistance metres.
        val locationRequest = LocationRequest.create().apply {
            this.setInterval(locationUpdateInterval)
            this.setFastestInterval(locationUpdateInterval)
            this.setPriority(locationPriority)
            this.setSmallestDisplacement(locationDistance)
        }

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.also {
                    // The callback runs on the main looper outside the coroutine, so trySend is
                    // used. It does not suspend, and it drops the value if the channel cannot take
                    // it.
                    trySend(it.toGpsPosition())
                }
            }
        }

        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )

        // Sent after registering for updates, so a collector can get the cached fix without
        // waiting a full interval. A null last location sends nothing.
        getLastLocation()?.let {
            trySend(it)
        }

        // Keeps the flow open until the collector cancels, then unregisters the callback.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    override fun settings(): StateFlow<LocationSettings> = settingsFlow.asStateFlow()

    override fun updateSettings(updater: (oldValue: LocationSettings) -> LocationSettings) {
        // Observers see the new value before it is committed to persistence.
        val settings = updater.invoke(settingsFlow.value)
        settingsFlow.value = settings
        locationSettingsPersistence.commitSettings(settings)
    }

    fun Location.toGpsPosition(): GpsPosition {
        // The vertical, bearing and speed accuracy getters need API 26, so older devices get 0f
        // for those three fields.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            GpsPosition(
                this.latitude,
                this.longitude,
                this.accuracy,
                this.altitude,
                this.verticalAccuracyMeters,
                this.bearing,
                this.bearingAccuracyDegrees,
                this.speed,
                this.speedAccuracyMetersPerSecond,
                this.time
            )
        } else {
            GpsPosition(
                this.latitude,
                this.longitude,
                this.accuracy,
                this.altitude,
                0f,
                this.bearing,
                0f,
                this.speed,
                0f,
                this.time
            )
        }
    }

}
