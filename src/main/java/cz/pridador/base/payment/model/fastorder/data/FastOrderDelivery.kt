/*
 * Delivery option shown as a SelectableItemWithInfo: its price serves as the item's description
 * and a product placeholder drawable is its placeholder resource.
 */
package cz.pridador.base.payment.model.fastorder.data

import cz.pridador.base.dialog.model.SelectableItemWithInfo

import resources.Drawables

data class FastOrderDelivery(
    override val id: String,
    override val name: String,
    val price: String?,
    override val imgUrl: String?,
    override val selected: Boolean,
    override val infoText: String?,
    val allPaymentsRequireAddress: Boolean
) : SelectableItemWithInfo {
    /**
     * Null when the delivery has no price, so the item then has no description.
     */
    override val desc: String?
        get() = price
    override val imgPlaceholderResId: Int
        get() = Drawables.ooo_ic_product_placeholder
}
