/*
 * Shows the review summary row in a RecyclerView. A null ReviewStats draws a shimmering skeleton,
 * and a non-null one fills in the average, the rating stars and the rated-by counts. On each bind
 * the adapter hands the holder two lambdas that push Unit into private shared flows. Screens
 * observe those flows through the read-only reviewsClick and writeReviewClick properties.
 * isOnReviewList is fixed at construction and copied into every holder.
 */
package cz.pridador.catalog.detail.review.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.misc.view.RatingIndicator
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.detail.review.model.list.data.ReviewStats
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import review.R

/**
 * When isOnReviewList is true, holders leave the rating block without a click listener and apply
 * the rated_by_detail_text color instead.
 */
class ReviewSummaryAdapter(
        private val isOnReviewList: Boolean = false
) : ItemDelegate<ReviewSummaryAdapter.ViewHolder, ReviewStats?> {

    /**
     * Both flows are fed only from the bind lambdas in onBindViewHolder, so taps from any row end
     * up in the same adapter-wide stream.
     */
    private val reviewsClickFlow: MutableSharedFlow<Unit> = sharedLatest()
    private val writeReviewClickFlow: MutableSharedFlow<Unit> = sharedLatest()

    /**
     * Each read returns a read-only view, so callers can collect but cannot emit.
     */
    val reviewsClick: SharedFlow<Unit>
        get() = reviewsClickFlow.asSharedFlow()
    val writeReviewClick: SharedFlow<Unit>
        get() = writeReviewClickFlow.asSharedFlow()

    class ViewHolder(
            val view: View,
            val isOnReviewList: Boolean
    ) : RecyclerView.ViewHolder(view) {

        private val writeReviewButton: ButtonWithDrawable = view.findViewById(R.id.write_review_btn)
        private val ratingTextLayout: LinearLayout = view.findViewById(R.id.rating_text_ll)
        private val ratingText: TextView = view.findViewById(R.id.rating_tv)

        private val ratingIndicator: RatingIndicator = view.findViewById(R.id.rating_indicator)
        private val ratedByText: TextView = view.findViewById(R.id.rated_by_tv)
        private val ratedByDetailText: TextView = view.findViewById(R.id.rated_by_dtv)
        private val skeletonLayout: SkeletonFrameLayout = view.findViewById(R.id.skeleton_vg)

        // Runs on every bind, including rebinds of recycled holders, so each visibility is set
        // explicitly instead of being left over from a previous row. While stats is null, no click
        // listeners are set.
        fun bind(stats: ReviewStats?, reviewsClick: () -> Unit, writeReviewClick: () -> Unit) {
            ratingTextLayout.isVisible = stats != null
            skeletonLayout.isVisible = stats == null
            skeletonLayout.isShimmering = stats == null

            if (stats != null) {
                // A null average would still be turned into text here, but the visibility check
                // below hides ratingText whenever the average is null or the count is zero.
                ratingText.text = stats.ratingAverage.toString()
                // A null average draws zero stars: ratingAverage 4.5 gives 4.5f, and null gives
                // 0f.
                ratingIndicator.rating = stats.ratingAverage?.toFloat() ?: 0f

                // With ratingCount 3, both texts use the plural form for three. At 0 only the
                // short text changes, to review_empty, and the detail text keeps its old value but
                // is hidden below.
                if (stats.ratingCount > 0) {
                    ratedByText.text = AndroidStringResource.fromQuantity(R.plurals.review_rated_by_short, stats.ratingCount).resolve(ratedByText.context)
                    ratedByDetailText.text = AndroidStringResource.fromQuantity(R.plurals.review_rated_by, stats.ratingCount).resolve(ratedByDetailText.context)
                } else {
                    ratedByText.text = view.context.getString(R.string.review_empty)
                }
                ratingText.isVisible = stats.ratingCount > 0 && stats.ratingAverage != null
                ratedByDetailText.isVisible = stats.ratingCount > 0
                // Set on every bind, replacing the previous listener, so the tap always reaches
                // the lambda passed in this bind.
                writeReviewButton.setOnClickListener { writeReviewClick() }

                // isOnReviewList never changes for a holder, so a holder never has to clear a
                // rating-block listener set on an earlier bind.
                if (isOnReviewList) {
                    ratedByDetailText.setTextColor(ContextCompat.getColor(
                            ratedByDetailText.context, R.color.rated_by_detail_text
                    ))
                } else {
                    ratingTextLayout.setOnClickListener { reviewsClick() }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val viewHolder = ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.cat_item_reviews_summary, parent, false),
                isOnReviewList
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, stats: ReviewStats?) {
        // tryEmit does not suspend, so a click handler can emit without a coroutine. Whether the
        // event is kept depends on the flow set up by sharedLatest.
        holder.bind(stats, { reviewsClickFlow.tryEmit(Unit) }, { writeReviewClickFlow.tryEmit(Unit) })
    }
}
