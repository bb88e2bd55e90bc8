/*
 * Renders a StringResource as a form section title in a plain TextView row. The resource is turned
 * into text only when a row is bound.
 */
package cz.pridador.base.dynamicform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import resources.AppIds
import resources.AppLayouts

internal class StringTitleAdapter : ItemDelegate<StringTitleAdapter.StringTitleViewHolder, StringResource> {
    override fun onCreateViewHolder(parent: ViewGroup): StringTitleViewHolder =
        StringTitleViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    AppLayouts.itemFormTitle,
                    parent,
                    false
                )
        )

    /**
     * Each bind replaces the title text, so a recycled row shows only the current item's title.
     */
    override fun onBindViewHolder(holder: StringTitleViewHolder, data: StringResource) {
        holder.bind(data)
    }

    class StringTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(AppIds.title)

        fun bind(text: StringResource) {
            // The resource is resolved against the title view's own context, so the text comes
            // from that view's current resources.
            titleView.text = text.resolve(titleView.context)
        }
    }
}
