/*
 * Models the rows of a payment-card list as one sealed type: a card row holding a PaymentCard,
 * plus add-card, no-cards and error rows with no data. Each row reports its ViewType ordinal as
 * its view type, and isSame tells rows apart by kind and, for cards, by id.
 */
package cz.pridador.base.paymentcard.model.data

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.widget.list.PayloadItem

sealed class AdapterItem<T>(override val viewType: Int) : PayloadItem<AdapterItem<*>> {

    abstract override val payload: T?

    abstract override fun isSame(newItem: AdapterItem<*>): Boolean
    /**
     * Change payloads and content equality use the PayloadItem defaults, so each row only has to
     * define isSame.
     */
    override fun getChangePayload(newItem: AdapterItem<*>): Any? =
        super.getChangePayload(newItem)
    override fun isContentTheSame(newItem: AdapterItem<*>): Boolean =
        super.isContentTheSame(newItem)

    data class PaymentCardItem(override val payload: PaymentCard?) :
        AdapterItem<PaymentCard>(ViewType.PAYMENT_CARD.ordinal) {
        // Card items are the same when their cards share an id; items without a card match each other
        override fun isSame(newItem: AdapterItem<*>): Boolean {
            return newItem is PaymentCardItem
                    && payload?.id == newItem.payload?.id
        }
    }

    object ErrorItem :
        AdapterItem<Unit>(ViewType.ERROR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        /**
         * There is one instance of this object, so a type check is enough to match it.
         */
        override fun isSame(newItem: AdapterItem<*>): Boolean = newItem is ErrorItem
    }

    object AddCardItem :
        AdapterItem<Unit>(ViewType.ADD_CARD_BUTTON.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: AdapterItem<*>): Boolean = newItem is AddCardItem
    }

    object NoCardsItem :
        AdapterItem<Unit>(ViewType.NO_CARDS.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: AdapterItem<*>): Boolean = newItem is NoCardsItem
    }

    /**
     * View types are ordinals, so reordering these constants changes the integer each row reports.
     */
    enum class ViewType {
        PAYMENT_CARD,
        ADD_CARD_BUTTON,
        NO_CARDS,
        ERROR
    }
}
