/*
 * Models the payment options shown in a selectable list as a sealed hierarchy of three immutable
 * data classes that share an id, name, price, image, info text, delivery fields and a selection
 * flag. Each variant uses its price as the item description and the same placeholder drawable.
 * Selection changes return a new copy through newWithChangedSelection instead of mutating the
 * item.
 */
package cz.pridador.base.payment.model.general

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import resources.R

sealed class PaymentMethod: SelectableItemWithInfo {
    abstract val price: String?
    override val desc: String?
        get() = price

    abstract val discountForDelivery: String?

    abstract val totalPriceForFreeDelivery: String?

    abstract fun newWithChangedSelection(selected: Boolean): PaymentMethod

    /**
     * Also holds the chosen card, null when none is set, and whether the user has any cards.
     */
    data class CardPayment(
        override val id: String,
        override val name: String,
        override val price: String?,
        override val imgUrl: String?,
        override val selected: Boolean,
        override val infoText: String?,
        override val discountForDelivery: String?,
        override val totalPriceForFreeDelivery: String?,
        val selectedCard: PaymentCard?,
        val hasPaymentCards: Boolean
    ) : PaymentMethod() {
        override val imgPlaceholderResId: Int
            get() = R.drawable.ic_payment_method
        /**
         * The copy keeps selectedCard and hasPaymentCards unchanged and replaces only the
         * selection flag.
         */
        override fun newWithChangedSelection(selected: Boolean) = copy(selected = selected)
    }
    data class Payment(
        override val id: String,
        override val name: String,
        override val price: String?,
        override val imgUrl: String?,
        override val selected: Boolean,
        override val infoText: String?,
        override val discountForDelivery: String?,
        override val totalPriceForFreeDelivery: String?
    ) : PaymentMethod() {
        override val imgPlaceholderResId: Int
            get() = R.drawable.ic_payment_method
        override fun newWithChangedSelection(selected: Boolean) = copy(selected = selected)
    }

    data class GooglePay(
        override val id: String,
        override val name: String,
        override val price: String?,
        override val imgUrl: String?,
        override val selected: Boolean,
        override val infoText: String?,
        override val discountForDelivery: String?,
        override val totalPriceForFreeDelivery: String?
    ) : PaymentMethod() {
        override val imgPlaceholderResId: Int
            get() = R.drawable.ic_payment_method
        override fun newWithChangedSelection(selected: Boolean) = copy(selected = selected)
    }
}
