/*
 * Renders fast-order addresses as list rows and turns row taps into a stream of the tapped
 * address. The delegate inflates each row. On every bind it hands the holder its item and the one
 * shared buffered channel. The holder's single click listener reads whatever was last bound and
 * offers it to that channel, which onAddressClick exposes as a flow.
 */
package cz.pridador.base.payment.adapter.fastorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import gm.LayoutIds
import gm.ResourceIds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class FastOrderAddressAdapter : ItemDelegate<FastOrderAddressAdapter.AddressViewHolder, FastOrderAddress> {

    /**
     * A buffered channel keeps taps made before or between collections waiting instead of needing
     * a collector right away; receiveAsFlow splits elements among collectors, so each tap reaches
     * only one of them.
     */
    private val addressChannel = Channel<FastOrderAddress>(Channel.BUFFERED)
    val onAddressClick: Flow<FastOrderAddress>
        get() = addressChannel.receiveAsFlow()

    override fun onCreateViewHolder(parent: ViewGroup): AddressViewHolder =
        AddressViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.fast_order_address, parent, false))

    override fun onBindViewHolder(holder: AddressViewHolder, item: FastOrderAddress) {
        holder.bind(item, addressChannel)
    }

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val itemState = SkeletonViewHolder(view)
        private val nameText: TextView = view.findViewById(ResourceIds.name_tv)
        private val addressText: TextView = view.findViewById(ResourceIds.address_tv)

        private var boundAddress: FastOrderAddress? = null
        private var pendingChannel: SendChannel<in FastOrderAddress>? = null

        init {
            // The listener is set once per holder. Because recycled holders are rebound, it reads
            // the current fields when tapped, and a row bound to a null address sends nothing.
            view.setOnClickListener {
                boundAddress?.let { address -> pendingChannel?.safeOffer(address) }
            }
        }

        fun bind(
            address: FastOrderAddress?,
            channel: SendChannel<in FastOrderAddress>
        ) {
            this.boundAddress = address
            this.pendingChannel = channel

            itemState.bind(address == null)
            nameText.text = address?.userName
            addressText.text = address?.addressText
        }
    }
}
