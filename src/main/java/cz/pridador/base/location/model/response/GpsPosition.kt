/*
 * Serializable latitude and longitude pair used as a response model.
 */
package cz.pridador.base.location.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GpsPosition(
    val latitude: Double,
    val longitude: Double
)
