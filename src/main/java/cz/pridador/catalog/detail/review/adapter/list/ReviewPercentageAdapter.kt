/*
 * Shows one rating row: its value, how many reviews gave it, and a bar for its share.
 * onCreateViewHolder inflates the row and the holder finds its three views once. onBindViewHolder
 * then hands each Rating to bind, which fills all three views.
 */
package cz.pridador.catalog.detail.review.adapter.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import resources.R

class ReviewPercentageAdapter :
    ItemDelegate<ReviewPercentageAdapter.PercentageViewHolder, ReviewStatsFormatted.Rating> {
    override fun onBindViewHolder(holder: PercentageViewHolder, data: ReviewStatsFormatted.Rating) {
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PercentageViewHolder {
        return PercentageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.review_percentage, parent, false
            )
        )
    }

    class PercentageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val reviewValueTV: TextView = view.findViewById(R.id.review_value_tv)
        val progressIndicator: LinearProgressIndicator = view.findViewById(R.id.percentage_progress)
        val reviewCountTV: TextView = view.findViewById(R.id.review_count_tv)

        /**
         * The count text is built by plain string concatenation rather than from a resource, and
         * this annotation silences the lint check for that.
         */
        @SuppressLint("SetTextI18n")
        fun bind(rating: ReviewStatsFormatted.Rating) {
            reviewValueTV.text = rating.value.toString()
            // A count of 12 shows as "12 x".
            reviewCountTV.text = "${rating.count} x"
            // The bar runs from 0 to 100, so percentage is read as a whole percent: 45 fills 45 of
            // 100.
            progressIndicator.max = 100
            progressIndicator.progress = rating.percentage
        }
    }
}
