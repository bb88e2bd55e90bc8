/*
 * Carries one service group of an order item, with nullable text fields and its list of services.
 */
package cz.pridador.base.cart.content.repository.model.response

import kotlinx.serialization.Serializable

/**
 * Services has no default, so kotlinx.serialization requires it in the input; the three strings
 * may be null.
 */
@Serializable
data class OrderItemServiceGroupResponse(
    val articleUrl: String?,
    val defaultDesc: String?,
    val name: String?,
    val services: List<OrderItemServiceResponse>,
)
