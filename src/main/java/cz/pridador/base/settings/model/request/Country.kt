/*
 * Wraps one numeric country id as a kotlinx-serializable object.
 */
package cz.pridador.base.settings.model.request

import kotlinx.serialization.Serializable

@Serializable
data class Country(val countryId: Int)
