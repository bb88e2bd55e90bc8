/*
 * Binds a section header row whose text comes from an optional string resource, resolved against
 * the TextView's context.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate

/**
 * Header item data binding for [HeaderViewHolder].
 */
class HeaderDelegate : ItemDelegate<HeaderDelegate.HeaderViewHolder, StringResource?> {

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = HeaderViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_mode_header, parent, false),
    )

    override fun onBindViewHolder(holder: HeaderViewHolder, data: StringResource?) = holder.bind(data)

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val headerTV = view.findViewById<TextView>(R.id.header_tv)

        // A null resource sets null text, so a recycled holder bound without a resource shows no
        // leftover header.
        fun bind(resource: StringResource?) {
            headerTV.text = resource?.resolve(headerTV.context)
        }
    }
}
