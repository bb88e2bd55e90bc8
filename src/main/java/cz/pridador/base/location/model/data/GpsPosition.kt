/*
 * A coordinate value with optional fix details; equality and hashing use only latitude and
 * longitude, so the other fields never affect comparisons.
 */
package cz.pridador.base.location.model.data

import android.location.Location

data class GpsPosition(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float? = null,
    val altitude: Double? = null,
    val altitudeAccuracy: Float? = null,
    val bearing: Float? = null,
    val bearingAccuracy: Float? = null,
    val speed: Float? = null,
    val speedAccuracy: Float? = null,
    val time: Long? = null,
) {
    /**
     * Converts a response position by keeping only its coordinates; every optional detail stays
     * null.
     */
    constructor(gpsPosition: cz.pridador.base.location.model.response.GpsPosition) : this(
        latitude = gpsPosition.latitude,
        longitude = gpsPosition.longitude,
    )

    /**
     * Takes the plain average of each coordinate, e.g. latitudes 50 and 52 give 51; the optional
     * details are dropped.
     */
    fun center(other: GpsPosition): GpsPosition {
        val centralLatLng = GpsPosition(
            latitude = (latitude + other.latitude) / 2,
            longitude = (longitude + other.longitude) / 2,
        )
        return centralLatLng
    }

    fun distance(other: GpsPosition): Float {
        // Location.distanceBetween writes the distance in meters to index 0 and bearings to
        // indexes 1 and 2, so the array needs three slots.
        val result = FloatArray(3)
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result)
        return result.first()
    }

    override fun equals(other: Any?): Boolean {
        val otherPosition = other as? GpsPosition ?: return false
        return latitude == otherPosition.latitude && longitude == otherPosition.longitude
    }

    override fun hashCode(): Int {
        return latitude.hashCode() + longitude.hashCode()
    }
}
