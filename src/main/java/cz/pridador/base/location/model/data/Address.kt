/*
 * An address split into optional parts; any field may be null.
 */
package cz.pridador.base.location.model.data

data class Address(
    val locality: String?,
    val adminArea: String?,
    val thoroughfare: String?,
    val subThoroughfare: String?,
    val featureName: String?,
    val postalCode: String?,
)
