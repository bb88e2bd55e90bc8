/*
 * Defines every row kind of the fast-order list as one sealed type, and each kind pairs a view
 * type with the payload its row shows. The view type is the ordinal of ItemType, so the enum's
 * order fixes the integers. isSame says whether a new item stands for the same row. Singleton rows
 * match any item of their view type, rows with ids match on id, and the rest match on the whole
 * payload.
 */
package cz.pridador.base.payment.adapter.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.PayloadItem
import gm.StringIds

sealed class FastOrderListItem<T> : PayloadItem<FastOrderListItem<*>> {
    object HeaderItem : FastOrderListItem<StringResource>() {
        override val viewType = ItemType.HEADER.ordinal
        override val payload: StringResource =
            AndroidStringResource.fromInt(StringIds.fast_order_header)
        /**
         * Singletons carry no varying data, so a matching view type alone means the same row.
         */
        override fun isSame(newItem: FastOrderListItem<*>) = newItem.viewType == viewType
    }

    object ErrorItem : FastOrderListItem<Unit>() {
        override val viewType: Int = ItemType.ERROR.ordinal
        /**
         * PayloadItem.NO_DATA fills the payload slot for rows whose only information is their
         * kind.
         */
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: FastOrderListItem<*>) = newItem.viewType == viewType
    }

    data class PaymentItem(override val payload: PaymentMethod?): FastOrderListItem<PaymentMethod?>() {
        override val viewType = ItemType.PAYMENT.ordinal
        /**
         * Matches on payment id through safe calls, so two PaymentItems whose payloads are both
         * null, or whose ids are both null, count as the same row.
         */
        override fun isSame(newItem: FastOrderListItem<*>) = newItem is PaymentItem && newItem.payload?.id == payload?.id
    }

    data class PriceItem(override val payload: String?): FastOrderListItem<String?>() {
        override val viewType = ItemType.PRICE.ordinal
        /**
         * With no id, the price string itself is the identity, so a changed price counts as a
         * different row rather than an update of the same one.
         */
        override fun isSame(newItem: FastOrderListItem<*>) = newItem is PriceItem && newItem.payload == payload
    }

    data class CardPaymentItem(override val payload: PaymentMethod.CardPayment): FastOrderListItem<PaymentMethod.CardPayment>() {
        override val viewType = ItemType.PAYMENT_CARD.ordinal
        /**
         * The safe cast yields null for any other item kind, so those never match while this
         * payload's id is non-null.
         */
        override fun isSame(newItem: FastOrderListItem<*>) = (newItem as? CardPaymentItem)?.payload?.id == payload.id
    }

    data class DeliveryItem(override val payload: FastOrderDelivery): FastOrderListItem<FastOrderDelivery>() {
        override val viewType = ItemType.DELIVERY.ordinal
        override fun isSame(newItem: FastOrderListItem<*>) = (newItem as? DeliveryItem)?.payload?.id == payload.id
    }

    object ChangeDeliveryButtonItem: FastOrderListItem<Unit>() {
        override val viewType: Int = ItemType.CHANGE_DELIVERY_BUTTON.ordinal
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: FastOrderListItem<*>) = newItem.viewType == viewType
    }

    data class AddressItem(override val payload: FastOrderAddress): FastOrderListItem<FastOrderAddress>() {
        override val viewType = ItemType.ADDRESS.ordinal
        override fun isSame(newItem: FastOrderListItem<*>) = (newItem as? AddressItem)?.payload?.id == payload.id
    }

    data class TitleItem(override val payload: String?): FastOrderListItem<String?>() {
        override val viewType = ItemType.TITLE.ordinal
        override fun isSame(newItem: FastOrderListItem<*>) =
            newItem is TitleItem && newItem.payload == payload
    }

    data class WarningMessageItem(override val payload: StringResource?): FastOrderListItem<StringResource?>() {
        override val viewType = ItemType.WARNING_MESSAGE.ordinal
        override fun isSame(newItem: FastOrderListItem<*>) = newItem is WarningMessageItem && newItem.payload == payload
    }

    object ChangePaymentButtonItem: FastOrderListItem<Unit>() {
        override val viewType: Int = ItemType.CHANGE_PAYMENT_BUTTON.ordinal
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: FastOrderListItem<*>) = newItem.viewType == viewType
    }

    object NoAddressItem: FastOrderListItem<Unit>() {
        override val viewType: Int = ItemType.NO_ADDRESS.ordinal
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: FastOrderListItem<*>) = newItem.viewType == viewType
    }

    object AddAddressItem: FastOrderListItem<Unit>() {
        override val viewType: Int = ItemType.ADD_ADDRESS.ordinal
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: FastOrderListItem<*>) = newItem.viewType == viewType
    }
    /**
     * Declaration order matters: every row's viewType is its constant's ordinal, so inserting or
     * moving a constant renumbers the view types of all later ones.
     */
    enum class ItemType {
        HEADER, PRICE, WARNING_MESSAGE, TITLE, PAYMENT, CHANGE_PAYMENT_BUTTON, PAYMENT_CARD, DELIVERY,
        CHANGE_DELIVERY_BUTTON, ADDRESS, NO_ADDRESS, ADD_ADDRESS, ERROR
    }
}
