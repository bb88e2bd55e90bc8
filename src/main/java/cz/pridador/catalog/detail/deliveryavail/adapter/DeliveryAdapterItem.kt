/*
 * Wraps each delivery availability entry as a list item with a view type, so the adapter can
 * compare entries by payload.
 */
package cz.pridador.catalog.detail.deliveryavail.adapter

import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixItem

sealed class DeliveryAdapterItem<T>(override val viewType: Int) : PayloadItem<DeliveryAdapterItem<*>> {
	enum class ViewType {
		DELIVERY_ITEM,
	}

	data class DeliveryItem(override val payload: GalsaLixItem) :
		DeliveryAdapterItem<GalsaLixItem>(ViewType.DELIVERY_ITEM.ordinal) {
		/**
		 * Matches only another DeliveryItem with an equal payload.
		 */
		override fun isSame(newItem: DeliveryAdapterItem<*>) = (newItem as? DeliveryItem)?.payload == payload
	}
}
