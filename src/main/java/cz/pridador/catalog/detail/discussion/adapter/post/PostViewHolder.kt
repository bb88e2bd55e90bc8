/*
 * Renders the bubble tail of a post row: every bind call creates a new tail drawable and sets it
 * into the arrow image view it was given.
 */
package cz.pridador.catalog.detail.discussion.adapter.post

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.misc.BubbleTailDrawable
import ui.drawables.ColorIds

class PostViewHolder(
    view: View,
    private val arrowIV: ImageView
) : RecyclerView.ViewHolder(view) {

    fun bind() {
        // A new drawable is built on each bind, so rows never share one drawable instance.
        val drawable = BubbleTailDrawable(itemView.context).apply {
            setFillColor(ContextCompat.getColor(itemView.context, ColorIds.arrow_fill_color))
            setXPos(10)
        }

        arrowIV.setImageDrawable(drawable)
    }
}
