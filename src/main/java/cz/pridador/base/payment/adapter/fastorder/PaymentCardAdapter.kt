/*
 * Renders a card payment method row and publishes three kinds of taps as flows: selecting the
 * payment, tapping the card number area and tapping the info area. Each view holder sets its click
 * listeners once in init. Those listeners read the item and callbacks stored by the latest bind,
 * so a recycled holder always reports the item it last showed. The adapter feeds the holders
 * tryEmit references of its own flows, so the holders never see the flows directly.
 */
package cz.pridador.base.payment.adapter.fastorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dialog.adapter.ItemContentHolder
import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import res.ResourceIds
import res.StringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentCardAdapter(
    private val layoutRes: Int
) : ItemDelegate<PaymentCardAdapter.PaymentCardViewHolder, PaymentMethod.CardPayment> {

    /**
     * Each stream is exposed read-only through asSharedFlow; only the bound holders emit into it.
     */
    private val paymentClicks = sharedLatest<PaymentMethod.CardPayment>()
    private val paymentCardClicks = sharedLatest<PaymentMethod.CardPayment>()
    private val infoClicks = sharedLatest<SelectableItemWithInfo>()

    val onPaymentClick: Flow<PaymentMethod.CardPayment> get() = paymentClicks.asSharedFlow()

    val onPaymentCardClick: Flow<PaymentMethod.CardPayment> get() = paymentCardClicks.asSharedFlow()

    val onInfoClick: Flow<SelectableItemWithInfo> get() = infoClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): PaymentCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return PaymentCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentCardViewHolder, data: PaymentMethod.CardPayment) {
        // The tryEmit references are coerced to Unit-returning callbacks, so a value that cannot
        // be emitted without suspending is dropped silently.
        holder.bind(data, paymentClicks::tryEmit, paymentCardClicks::tryEmit, infoClicks::tryEmit)
    }

    class PaymentCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val cardSelector = ItemContentHolder<PaymentMethod.CardPayment>(view)
        private val cardNumberContainer: View = view.findViewById(ResourceIds.card_number_vg)
        private val cardNumberText: TextView = cardNumberContainer.findViewById(ResourceIds.card_number_tv)
        private val infoContainer: View = view.findViewById(ResourceIds.info_vg)
        private var selectedPayment: PaymentMethod.CardPayment? = null
        private var infoListener: ((SelectableItemWithInfo) -> Unit)? = null
        private var paymentCardListener: ((PaymentMethod.CardPayment) -> Unit)? = null

        init {
            cardNumberContainer.setOnClickListener {
                // No callback runs until the first bind sets selectedPayment.
                selectedPayment?.let {
                    paymentCardListener?.invoke(it)
                }
            }
            infoContainer.setOnClickListener {
                selectedPayment?.let {
                    // The bound CardPayment is passed as SelectableItemWithInfo, which only
                    // compiles because CardPayment is a subtype of it.
                    infoListener?.invoke(it)
                }
            }
        }

        fun bind(
            data: PaymentMethod.CardPayment,
            callback: (PaymentMethod.CardPayment) -> Unit,
            paymentCardChannel: (PaymentMethod.CardPayment) -> Unit,
            infoClick: (SelectableItemWithInfo) -> Unit
        ) {
            infoListener = infoClick
            paymentCardListener = paymentCardChannel
            selectedPayment = data
            // Selection taps go through ItemContentHolder, which receives the paymentClicks
            // emitter.
            cardSelector.bind(data, callback)
            // When no card is chosen, the text shows the "not selected" string instead of a name.
            cardNumberText.text = data.selectedCard?.name
                ?: cardNumberText.context.getString(StringIds.payment_card_not_selected)
            // With no cards the number area is GONE, so its tap can never fire for such a method.
            cardNumberContainer.visibility = if (data.hasPaymentCards) View.VISIBLE else View.GONE
        }
    }
}
