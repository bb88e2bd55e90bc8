/*
 * Pairs a resolved address with the coordinates it belongs to.
 */
package cz.pridador.base.location.model.data

data class AddressWithPosition(
    val address: Address,
    val position: GpsPosition,
)
