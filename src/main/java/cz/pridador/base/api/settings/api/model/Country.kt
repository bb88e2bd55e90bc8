/*
 * Immutable value for one country, flagged as selected and/or preferred.
 */
package cz.pridador.base.api.settings.api.model

data class Country(
    val id: Int,
    val name: String,
    val code: String,
    val selected: Boolean,
    val isPreferred: Boolean,
)
