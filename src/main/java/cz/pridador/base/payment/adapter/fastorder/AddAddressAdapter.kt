/*
 * Supplies a list item delegate that inflates the add-address row and reports each tap on its
 * button as Unit through a buffered channel exposed as a flow. The view holder sets its click
 * listener once when it is created, and binding hands it the adapter's channel. Taps made before
 * the first bind are not sent, because the holder's channel is still null then.
 */
package cz.pridador.base.payment.adapter.fastorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.widget.list.adapter.ItemDelegate
import res.LayoutIds
import res.ResourceIds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class AddAddressAdapter : ItemDelegate<AddAddressAdapter.AddAddressViewHolder, Any> {

    private val addressClicks = Channel<Any>(Channel.BUFFERED)

    /**
     * receiveAsFlow makes each value go to a single collector, so two collectors would split the
     * taps between them.
     */
    val onAddAddressClick: Flow<Any> get() = addressClicks.receiveAsFlow()

    override fun onCreateViewHolder(parent: ViewGroup): AddAddressViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.add_address, parent, false)
        return AddAddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddAddressViewHolder, data: Any) {
        holder.bind(addressClicks)
    }

    class AddAddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var clickChannel: SendChannel<Any>? = null

        init {
            view.findViewById<View>(ResourceIds.add_address_button).setOnClickListener {
                clickChannel?.safeOffer(Unit)
            }
        }

        fun bind(onClick: SendChannel<Any>) {
            clickChannel = onClick
        }
    }
}
