/*
 * Renders GalsaLixItem rows by inflating the delivery-availability layout into a
 * DeliveryViewHolder and passing each item to that holder's bind.
 */
package app.galsalix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixItem

import app.delivery.DeliveryViewHolder
import app.galsalix.R

class GalsaLixAdapter() :
    ItemDelegate<DeliveryViewHolder, GalsaLixItem> {

    override fun onCreateViewHolder(parent: ViewGroup): DeliveryViewHolder {
        // Parent only supplies layout params, and false leaves the view unattached.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_availability, parent, false)
        return DeliveryViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeliveryViewHolder, data: GalsaLixItem) {
        holder.bind(data)
    }
}
