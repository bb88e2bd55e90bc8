/*
 * A map position with a zoom level that may be null.
 */
package cz.pridador.base.location.model.data

data class PositionWithZoom(
    val gpsPosition: GpsPosition,
    val zoomLevel: Float?,
)
