/*
 * Renders a filter section title whose background highlight TextHighlighter computes from the
 * bound pair.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import app.text.TextHighlighter
import cz.pridador.base.widget.list.adapter.ItemDelegate

/**
 * Parameter section title.
 */
class TitleDelegate : ItemDelegate<TitleDelegate.TitleViewHolder, Pair<String, String?>> {

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder = TitleViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_title, parent, false),
    )

    override fun onBindViewHolder(holder: TitleViewHolder, data: Pair<String, String?>) = holder.bind(data)

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleTV = view.findViewById<TextView>(R.id.title_tv)

        // Declared with a nullable first element, wider than the delegate's Pair<String, String?>.
        // The pair's second element goes first to highlightBackground and the first element goes
        // second; a null in either becomes an empty string.
        fun bind(data: Pair<String?, String?>) {
            val context = titleTV.context

            // A new TextHighlighter is created on every bind.
            titleTV.text = TextHighlighter().highlightBackground(data.second ?: "", data.first ?: "", context)
        }
    }
}
