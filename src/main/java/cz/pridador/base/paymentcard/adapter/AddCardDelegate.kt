/*
 * Renders an add-card row whose whole inflated view is clickable, and turns each click into a Unit
 * value on the onClick flow. onCreateViewHolder inflates the layout given to the constructor, and
 * the holder attaches its one listener in init. onBindViewHolder then gives the holder a lambda
 * that emits into the delegate's shared flow, so clicks before the first bind do nothing.
 */
package cz.pridador.base.paymentcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AddCardDelegate(
    @LayoutRes private val layoutResId: Int,
) : ItemDelegate<AddCardDelegate.AddCardViewHolder, Any> {

    class AddCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Null until bind runs; the listener from init reads it on each click, so rebinding swaps
         * the action without registering a new listener.
         */
        private var onClick: (() -> Unit)? = null

        init {
            view.setOnClickListener { onClick?.invoke() }
        }

        fun bind(onClick: () -> Unit) {
            this.onClick = onClick
        }
    }

    private val clicks: MutableSharedFlow<Unit> = sharedLatest()

    val onClick: Flow<Unit> get() = clicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): AddCardViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
            .let(::AddCardViewHolder)
    }

    override fun onBindViewHolder(holder: AddCardViewHolder, data: Any) {
        holder.bind(onClick = { clicks.tryEmit(Unit) })
    }

}
