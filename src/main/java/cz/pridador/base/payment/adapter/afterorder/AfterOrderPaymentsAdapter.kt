/*
 * Turns the after-order payment view state into a list of typed rows and shows them through a
 * delegate-based RecyclerView adapter. bind maps each emitted state through itemsFromState and
 * submits the result in the given scope, so the list follows the state flow. Each row's viewType
 * is an ItemType ordinal, which picks the delegate that renders it. isSame and getChangePayload
 * tell whether an old and a new row are the same item.
 */
package cz.pridador.base.payment.adapter.afterorder

import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dialog.adapter.SelectableItemAdapter
import cz.pridador.base.payment.adapter.fastorder.PaymentCardAdapter
import cz.pridador.base.payment.model.afterorder.data.PaymentHeader
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import gm.LayoutIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AfterOrderPaymentsAdapter : DelegateListAdapter<AfterOrderPaymentsAdapter.AdapterItem2<*>>() {

    private val headerDelegate = PaymentHeaderAdapter()

    val paymentDelegate = SelectableItemAdapter<PaymentMethod>()

    val paymentCardDelegate = PaymentCardAdapter(LayoutIds.payment_card_saved_item)

    val errorDelegate = ErrorItemAdapter()

    /**
     * Keys are ItemType ordinals, the same values each AdapterItem2 subclass passes as viewType,
     * so a new item type also needs an entry here.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, *>> = mapOf(
        AdapterItem2.ItemType.HEADER.ordinal to headerDelegate,
        AdapterItem2.ItemType.PAYMENT.ordinal to paymentDelegate,
        AdapterItem2.ItemType.CARD_PAYMENT.ordinal to paymentCardDelegate,
        AdapterItem2.ItemType.ERROR.ordinal to errorDelegate
    )

    internal fun itemsFromState(state: AfterOrderPaymentViewState): List<AdapterItem2<*>> {
        return buildList {
            // Progress takes precedence over error, and error over content: with both flags true,
            // the list is one null header and four null payment rows.
            if (state.progressVisible) {
                // Empty placeholder items shown while loading
                addAll(listOf(AdapterItem2.HeaderItem(null), *List(4) { AdapterItem2.PaymentItem(null) }.toTypedArray()))
            } else if (state.errorVisible) {
                add(AdapterItem2.ErrorItem)
            } else {
                // A null header is left out, so the first payment row then sits at position 0.
                state.header?.let { add(AdapterItem2.HeaderItem(it)) }
                // Card payments get their own row type for the card delegate. Google Pay and plain
                // payments share the selectable delegate. The when has no else branch.
                addAll(state.payments.map { item ->
                    when(item) {
                        is PaymentMethod.CardPayment -> AdapterItem2.CardPaymentItem(item)
                        is PaymentMethod.GooglePay, is PaymentMethod.Payment -> AdapterItem2.PaymentItem(item)
                    }
                })
            }
        }
    }

    fun bind(scope: CoroutineScope, state: Flow<AfterOrderPaymentViewState>) {
        // Every emission rebuilds the whole list before it is submitted.
        state.map { itemsFromState(it) }.collectInScope(scope) { submitItems(it) }
    }

    sealed class AdapterItem2<T>(override val viewType: Int) : PayloadItem<AdapterItem2<*>> {
        abstract override val payload: T?

        object ErrorItem : AdapterItem2<Unit>(ItemType.ERROR.ordinal) {
            override fun isSame(newItem: AdapterItem2<*>) = newItem is ErrorItem

            override val payload = PayloadItem.NO_DATA
        }

        data class CardPaymentItem(
            override val payload: PaymentMethod.CardPayment
        ) : AdapterItem2<PaymentMethod.CardPayment>(ItemType.CARD_PAYMENT.ordinal) {
            /**
             * Card rows match on id alone, even if other card fields changed.
             */
            override fun isSame(newItem: AdapterItem2<*>) = (newItem as? CardPaymentItem)?.payload?.id == payload.id
        }

        data class PaymentItem(
            override val payload: PaymentMethod?
        ) : AdapterItem2<PaymentMethod>(ItemType.PAYMENT.ordinal) {
            /**
             * Placeholder rows all match each other, because their null ids compare equal.
             */
            override fun isSame(newItem: AdapterItem2<*>) = newItem is PaymentItem && newItem.payload?.id == payload?.id

            /**
             * Placeholders return null here instead of the parent's change payload.
             */
            override fun getChangePayload(newItem: AdapterItem2<*>) = if (payload != null) super.getChangePayload(newItem) else null
        }

        data class HeaderItem(
            override val payload: PaymentHeader?
        ) : AdapterItem2<PaymentHeader>(ItemType.HEADER.ordinal) {
            /**
             * Any header row matches any other, whatever its content.
             */
            override fun isSame(newItem: AdapterItem2<*>) = newItem is HeaderItem
        }

        enum class ItemType {
            HEADER, PAYMENT, CARD_PAYMENT, ERROR
        }
    }
}
