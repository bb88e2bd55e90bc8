/*
 * Provides a list item delegate that inflates a fast-order action button and turns its clicks into
 * a Flow. Every holder the delegate binds gets the delegate's one buffered channel. The holder's
 * click listener offers Unit into whichever channel it was last bound to, so a click before the
 * first bind sends nothing.
 */
package cz.pridador.base.payment.adapter.fastorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import resources.LayoutIds
import resources.ResourceIds

class FastOrderButtonAdapter(private val buttonLabel: StringResource) :
    ItemDelegate<FastOrderButtonAdapter.ButtonViewHolder, Any> {

    /**
     * One channel is shared by every bound holder, so clicks from any button reach onClick; each
     * click is received by one collector.
     */
    private val clickChannel = Channel<Any>(Channel.BUFFERED)
    val onClick: Flow<Any> get() = clickChannel.receiveAsFlow()

    override fun onCreateViewHolder(parent: ViewGroup) = ButtonViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.fast_order_action_btn, parent, false),
    )

    override fun onBindViewHolder(holder: ButtonViewHolder, data: Any) {
        // The data item is ignored; every row shows the same label given to the constructor.
        holder.bind(buttonLabel, clickChannel)
    }

    class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val button: Button = view.findViewById(ResourceIds.fast_order_action_btn)
        private var onClick: SendChannel<Any>? = null

        init {
            // The listener is set once and reads the field at click time, so rebinding only swaps
            // the channel reference.
            button.setOnClickListener { onClick?.safeOffer(Unit) }
        }

        fun bind(text: StringResource, onClick: SendChannel<Any>) {
            this.onClick = onClick
            // The label is resolved against the button's own context on each bind.
            button.text = text.resolve(button.context)
        }
    }
}
