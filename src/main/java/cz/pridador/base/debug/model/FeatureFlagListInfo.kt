/*
 * Holds two independent checked states as plain booleans, one for each named toggle.
 */
package cz.pridador.base.debug.model

data class FeatureFlagListInfo(
    val newPersonalDataChecked: Boolean,
    val sendDeliveryChecked: Boolean,
)
