/*
 * Renders the fixed empty-list row and turns taps on its add-card button into Unit values on
 * onClick. Only the child with id add_card_btn gets a listener, not the whole row. If the layout
 * lacks that child, findViewById returns null and the safe call leaves the row with no click
 * handling. Binding only stores the emitting lambda that the listener calls.
 */
package cz.pridador.base.paymentcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.paymentcard.R
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NoPaymentCardsDelegate : ItemDelegate<NoPaymentCardsDelegate.NoPaymentCardsViewHolder, Any?> {

    class NoPaymentCardsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var onClick: (() -> Unit)? = null

        init {
            view.findViewById<View>(R.id.add_card_btn)?.setOnClickListener { onClick?.invoke() }
        }

        fun bind(onClick: () -> Unit) {
            this.onClick = onClick
        }
    }

    private val clicks: MutableSharedFlow<Unit> = sharedLatest()

    val onClick: Flow<Unit> get() = clicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): NoPaymentCardsViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_no_payment_cards, parent, false)
            .let(::NoPaymentCardsViewHolder)
    }

    /**
     * data is ignored because the row shows no per-item content, and only the emitter lambda is
     * bound.
     */
    override fun onBindViewHolder(holder: NoPaymentCardsViewHolder, data: Any?) {
        holder.bind(onClick = { clicks.tryEmit(Unit) })
    }

}
