/*
 * Maps a DataResult of card lists onto a flat list of adapter items, and routes each item type to
 * its delegate keyed by the ViewType ordinal. Callers reach each delegate's click flow through the
 * typed getters. These getters cast map entries back to their concrete classes, and the casts hold
 * because each key is paired with that class in mappedDelegates.
 */
package cz.pridador.base.paymentcard.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.model.data.AdapterItem
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate

class PaymentCardsAdapter(
    @LayoutRes cardLayoutResId: Int,
    @LayoutRes addCardLayoutRes: Int,
) : DelegateListAdapter<AdapterItem<*>>() {
    /**
     * Keys are ViewType ordinals, and each getter below reads with the same ordinal, so an entry
     * and its getter must change together or the cast fails.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, out Any?>> = mapOf(
        AdapterItem.ViewType.PAYMENT_CARD.ordinal to PaymentCardDelegate(cardLayoutResId),
        AdapterItem.ViewType.ERROR.ordinal to ErrorItemAdapter(),
        AdapterItem.ViewType.ADD_CARD_BUTTON.ordinal to AddCardDelegate(addCardLayoutRes),
        AdapterItem.ViewType.NO_CARDS.ordinal to NoPaymentCardsDelegate()
    )

    val paymentCardsDelegate
        get() = mappedDelegates[AdapterItem.ViewType.PAYMENT_CARD.ordinal] as PaymentCardDelegate

    val noPaymentCardsDelegate
        get() = mappedDelegates[AdapterItem.ViewType.NO_CARDS.ordinal] as NoPaymentCardsDelegate

    val addCardDelegate
        get() = mappedDelegates[AdapterItem.ViewType.ADD_CARD_BUTTON.ordinal] as AddCardDelegate

    val errorDelegate
        get() = mappedDelegates[AdapterItem.ViewType.ERROR.ordinal] as ErrorItemAdapter

    /**
     * For example, Success with cards A and B yields [A, B, add-card]. Success with an empty list
     * yields only the add-card item, while Empty yields the single no-cards row instead.
     */
    fun submitState(state: DataResult<List<PaymentCard>>) {
        val newItems: List<AdapterItem<*>> = when (state) {
            // Two empty card items are shown as skeletons while loading
            is DataResult.Loading -> listOf(
                AdapterItem.PaymentCardItem(
                    payload = null
                ),
                AdapterItem.PaymentCardItem(
                    payload = null
                ),
            )

            is DataResult.Error -> listOf(AdapterItem.ErrorItem)

            is DataResult.Success -> listOf(
                state.data.map { AdapterItem.PaymentCardItem(it) },
                listOf(AdapterItem.AddCardItem)
            ).flatten()

            is DataResult.Empty -> listOf(AdapterItem.NoCardsItem)
        }

        // The item list is built fresh from the given state alone; nothing from earlier calls is
        // reused here.
        submitItems(newItems)
    }

}
