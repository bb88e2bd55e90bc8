/*
 * Defines the two kinds of rows in the additional-buy list, a fixed label row and a link row that
 * carries a ProductDetailLink. Each row takes its view type from the ordinal of ItemType.
 */
package cz.pridador.catalog.product.detail.adapter

import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailLink

sealed class AdditionalBuyListItem<T>(
    override val viewType: Int
) : PayloadItem<AdditionalBuyListItem<*>> {

    /**
     * Identity compares only the item's kind. Two LinkItems with different links still count as
     * the same item, while data class equality does compare the payload.
     */
    abstract override fun isSame(newItem: AdditionalBuyListItem<*>): Boolean

    /**
     * LabelItem is a singleton with no payload data, so any two label rows are the same item.
     */
    object LabelItem : AdditionalBuyListItem<Unit>(ItemType.LABEL.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: AdditionalBuyListItem<*>): Boolean {
            return newItem is LabelItem
        }
    }

    data class LinkItem(override val payload: ProductDetailLink) : AdditionalBuyListItem<ProductDetailLink>(ItemType.LINK.ordinal) {
        override fun isSame(newItem: AdditionalBuyListItem<*>): Boolean {
            return newItem is LinkItem
        }
    }

    /**
     * The ordinals serve as view types, so LABEL is 0 and LINK is 1. Reordering these entries
     * changes the numbers each item reports.
     */
    enum class ItemType {
        LABEL, LINK
    }
}
