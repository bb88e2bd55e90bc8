/*
 * Serializable delivery address in which every field except id may be null.
 */
package cz.pridador.base.user.web.data.repository.model.response

import kotlinx.serialization.Serializable

/**
 * As a plain class rather than a data class, instances compare by identity, not by content.
 */
@Serializable
class DeliveryAddress(
    val id: Int,
    val deliveryfirm: String?,
    val deliveryname: String?,
    val deliverystreet: String?,
    val deliverycity: String?,
    val deliveryzipcode: String?,
    val deliveryphone: String?,
    val deliverynote: String?,
    val type: Int?
)
