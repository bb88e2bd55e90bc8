/*
 * Carries a single flag saying whether the location dialog should appear.
 */
package cz.pridador.base.location.model.data

data class LocationSettings(val shouldShowLocationDialog: Boolean)
