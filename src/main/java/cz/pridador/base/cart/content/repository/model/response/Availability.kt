/*
 * Holds two nullable text fields deserialized from a response; either may arrive null.
 */
package cz.pridador.base.cart.content.repository.model.response

import kotlinx.serialization.Serializable

@Serializable
class Availability(
    val AvailAbility: String?,
    val Color: String?
)
