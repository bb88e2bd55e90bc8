/*
 * Renders a nullable total-price string as one list row. onCreateViewHolder inflates the row
 * layout without attaching it to the parent, and onBindViewHolder passes the string to the holder.
 * The holder tells a skeleton binder whether the string is null, then writes the string into the
 * text view.
 */
package cz.pridador.catalog.shoppinglist.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resourceids.LayoutIds
import app.resourceids.ScreenRegistry
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder

class TotalSumDelegate : ItemDelegate<TotalSumDelegate.TotalSumViewHolder, String?> {

    override fun onCreateViewHolder(parent: ViewGroup): TotalSumViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.TOTAL_SUM_PRICE, parent, false)
        return TotalSumViewHolder(view)
    }

    override fun onBindViewHolder(holder: TotalSumViewHolder, item: String?) {
        holder.bind(item)
    }

    class TotalSumViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val emptyStateBinder = SkeletonViewHolder(view)
        private val totalSumText = view.findViewById<TextView>(ScreenRegistry.TOTAL_SUM_TV)

        fun bind(item: String?) {
            // The skeleton binder gets true only for a null item; an empty string still counts as
            // present and gets false.
            emptyStateBinder.bind(item == null)

            // A null item sets the text view to empty text, so a value from an earlier bind does
            // not stay visible behind the skeleton.
            totalSumText.text = item
        }

    }
}
