/*
 * Holds one service attached to an order item as a serializable value that a list widget can show
 * as a checkable option, built directly or from an OrderItemServiceResponse.
 */
package cz.pridador.base.cart.content.repository.model.data

import cz.pridador.base.cart.content.repository.model.response.OrderItemServiceResponse
import cz.pridador.base.widget.list.model.data.ItemOption
import kotlinx.serialization.Serializable

@Serializable
data class OrderItemService(
    val accessoryId: Int,
    val orderItemId: Int?,
    val name: String,
    val price: String?,
    val shortName: String?,
    val articleUrl: String?,
    override val checked: Boolean = false,
    val pricePerItem: String?,
    val code: String?,
    val gaPrice: Float,
    val count: Float
) : ItemOption<String?> {

    /**
     * Copies the response fields in the primary constructor's order; a missing Name is replaced so
     * name is never null.
     */
    constructor(response: OrderItemServiceResponse) : this(
        response.AccessoryId,
        response.orderitemid,
        response.Name ?: "",
        response.Price,
        response.ShortMobileName,
        response.GroupArticleUrl,
        response.Checked,
        response.PricePerItem,
        response.code,
        response.gaPrice,
        response.Count
    )

    override val id: Int = accessoryId

    /**
     * Uses shortName when present, otherwise falls back to the full name.
     */
    override val primaryText: String = shortName ?: name

    override val secondaryText: String? = price
}
