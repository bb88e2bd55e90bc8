/*
 * Item delegate that inflates the gift advisor row layout and fills it from a GiftAdvisor.
 * onCreateViewHolder builds a holder, and onBindViewHolder hands each item to that holder's bind.
 * The holder looks up its text and icon views once, when it is constructed, so each bind only sets
 * values.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.svg.util.ImageRequestBuilder.Companion.load
import cz.pridador.base.widget.list.adapter.ItemDelegate
import res.LayoutIds
import res.ViewIds

internal class GiftAdvisorAdapter : ItemDelegate<GiftAdvisorAdapter.GiftAdvisorViewHolder, GiftAdvisor> {

    override fun onCreateViewHolder(parent: ViewGroup): GiftAdvisorViewHolder {
        return GiftAdvisorViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(LayoutIds.giftAdvisorItem, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GiftAdvisorViewHolder, data: GiftAdvisor) {
        holder.bind(data)
    }

    internal class GiftAdvisorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val textView: TextView = view.findViewById(ViewIds.giftAdvisorText)
        private val iconView: ImageView = view.findViewById(ViewIds.giftAdvisorIcon)

        fun bind(giftAdvisor: GiftAdvisor) {
            textView.text = giftAdvisor.shortText
            giftAdvisor.icon?.let { iconView.load(it) }
            // Visibility is set on every bind because holders are reused. A holder that showed an
            // icon must hide it when the next item has none, and load is skipped entirely for a
            // null icon.
            iconView.visibility = if (giftAdvisor.icon != null) View.VISIBLE else View.GONE
        }
    }
}
