/*
 * An address with a non-null street, city and zip, plus its coordinates and display text.
 */
package cz.pridador.base.location.model.data

data class GpsAddress(
    val street: String,
    val city: String,
    val zip: String,
    val position: GpsPosition,
    val addressText: String,
)
