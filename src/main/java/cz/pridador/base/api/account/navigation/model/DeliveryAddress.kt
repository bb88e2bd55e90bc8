/*
 * Serializable delivery address made of a nullable id and text fields, with a TAG constant.
 */
package cz.pridador.base.api.account.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddress(
    val id: Int?,
    val firm: String,
    val name: String,
    val street: String,
    val city: String,
    val zipCode: String,
    val phone: String,
    val note: String
) {
    companion object {
        const val TAG: String = "DeliveryAddress"
    }
}
