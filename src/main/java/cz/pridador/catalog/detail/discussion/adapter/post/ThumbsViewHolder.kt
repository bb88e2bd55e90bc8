/*
 * Displays a post's net thumb count and tints the up and down icons by the user's chosen vote;
 * bind recomputes all three views from its arguments on each call.
 */
package cz.pridador.catalog.detail.discussion.adapter.post

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import res.ColorIds

class ThumbsViewHolder(
    view: View,
    private val thumbCntTV: TextView,
    private val thumbUpIV: ImageView,
    private val thumbDownIV: ImageView,
): RecyclerView.ViewHolder(view) {

    fun bind(totalThumbCount: Int, isThumbUpChosen: Boolean, isThumbDownChosen: Boolean) = with(thumbCntTV) {
        text = totalThumbCount.toString()
        setTextColor(ContextCompat.getColor(
            itemView.context,
            if (totalThumbCount > 0) ColorIds.thumbUp else ColorIds.thumbCountNegative
        ))
        // A zero total is hidden, but isInvisible keeps its space in the layout.
        isInvisible = totalThumbCount == 0

        thumbUpIV.setColorFilter(
            ContextCompat.getColor(itemView.context, if (isThumbUpChosen) ColorIds.thumbUp else ColorIds.thumbInactive)
        )
        thumbDownIV.setColorFilter(
            ContextCompat.getColor(itemView.context, if (isThumbDownChosen) ColorIds.thumbDown else ColorIds.thumbInactive)
        )
    }
}
