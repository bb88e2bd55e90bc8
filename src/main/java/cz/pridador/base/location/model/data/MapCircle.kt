/*
 * A circle on the map, given by a centre position and a radius.
 */
package cz.pridador.base.location.model.data

data class MapCircle(
    val centre: GpsPosition,
    val radius: Double
)
