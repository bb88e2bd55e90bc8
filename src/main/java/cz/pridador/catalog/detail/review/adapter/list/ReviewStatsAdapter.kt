/*
 * Shows one list row of review statistics made of four blocks (sales, recommendation, reviewed-by,
 * complaint) and turns taps in it into flow emissions. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder fills it from a ReviewStatsFormatted, passing the holder lambdas that emit
 * into three private flows. Outside code observes these flows only through read-only SharedFlow
 * views. The holder looks up every child view once, when it is created, and bind writes text,
 * icons, colors, visibility and click listeners onto them.
 */
package cz.pridador.catalog.detail.review.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import resources.ColorIds
import app.resources.IconIds
import app.resources.LayoutResources
import app.resources.Palette
import resources.PluralIds
import app.resources.ResourceIds
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.text.view.DottedTextView
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReviewStatsAdapter : ItemDelegate<ReviewStatsAdapter.ReviewStatsViewHolder, ReviewStatsFormatted> {

    /**
     * Backing flow for taps on the reviewed-by block; it carries only Unit because the tap has no
     * payload.
     */
    private val reviewsClickFlow = sharedLatest<Unit>()
    /**
     * Each access wraps the private flow with asSharedFlow, so collectors can observe but cannot
     * emit.
     */
    val reviewsClick: SharedFlow<Unit>
        get() = reviewsClickFlow.asSharedFlow()

    private val complaintTooltipFlow = sharedLatest<String>()
    val complaintTooltipClick: SharedFlow<String>
        get() = complaintTooltipFlow.asSharedFlow()

    private val recommendTooltipFlow = sharedLatest<String>()
    val recommendTooltipClick: SharedFlow<String>
        get() = recommendTooltipFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ReviewStatsViewHolder {
        return ReviewStatsViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutResources.reviews_info, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ReviewStatsViewHolder, data: ReviewStatsFormatted) {
        // The last lambda is recommendInfoClick. Every tryEmit result is ignored, so a value the
        // flow cannot take at once is not retried.
        holder.bind(data, { reviewsClickFlow.tryEmit(Unit) }, { complaintTooltipFlow.tryEmit(it) }) { recommendTooltipFlow.tryEmit(it) }
    }

    /**
     * Holds direct references to the children of all four blocks so that bind never searches the
     * view tree.
     */
    class ReviewStatsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * All four blocks reuse the same child ids (review_icon_iv, review_value_tv and so on).
         * Each child lookup is therefore scoped to its own block layout; a search from view would
         * return the first match in the tree.
         */
        private val salesLayout = view.findViewById<LinearLayout>(ResourceIds.sales_ll)
        private val salesIcon: ImageView = salesLayout.findViewById(ResourceIds.review_icon_iv)
        private val salesValue: TextView = salesLayout.findViewById(ResourceIds.review_value_tv)
        private val salesInfo: TextView = salesLayout.findViewById(ResourceIds.review_info_tv)
        private val recommendLayout = view.findViewById<LinearLayout>(ResourceIds.recommend_ll)
        private val recommendIcon: ImageView = recommendLayout.findViewById(ResourceIds.review_icon_iv)
        private val recommendValue: TextView = recommendLayout.findViewById(ResourceIds.review_value_tv)
        private val recommendInfoDotted: TextView = recommendLayout.findViewById(ResourceIds.review_info_dtv)
        private val recommendInfoIcon: ImageView = recommendLayout.findViewById(ResourceIds.review_info_iv)
        private val recommendInfo: TextView = recommendLayout.findViewById(ResourceIds.review_info_tv)
        private val reviewedByLayout = view.findViewById<LinearLayout>(ResourceIds.reviewed_by_ll)
        private val reviewedByIcon: ImageView = reviewedByLayout.findViewById(ResourceIds.review_icon_iv)
        private val reviewedByValue: TextView = reviewedByLayout.findViewById(ResourceIds.review_value_tv)
        private val reviewedByInfoDotted: DottedTextView = reviewedByLayout.findViewById(ResourceIds.review_info_dtv)
        private val reviewedByInfo: TextView = reviewedByLayout.findViewById(ResourceIds.review_info_tv)
        private val complaintLayout = view.findViewById<LinearLayout>(ResourceIds.complaint_ll)
        private val complaintIcon: ImageView = complaintLayout.findViewById(ResourceIds.review_icon_iv)
        private val complaintValue: TextView = complaintLayout.findViewById(ResourceIds.review_value_tv)
        private val complaintInfo: TextView = complaintLayout.findViewById(ResourceIds.review_info_tv)
        private val complaintInfoDotted: DottedTextView = complaintLayout.findViewById(ResourceIds.review_info_dtv)
        private val complaintInfoIcon: ImageView = complaintLayout.findViewById(ResourceIds.review_info_iv)

        /**
         * The three lambdas are the only link back to the adapter's flows; bind itself emits
         * nothing.
         */
        fun bind(
            reviewStatsFormatted: ReviewStatsFormatted,
            reviewsClick: () -> Unit,
            complaintInfoClick: (String) -> Unit,
            recommendInfoClick: (String) -> Unit,
        ) {
            // A null stats returns before any view is touched, so a recycled holder keeps what it
            // showed for its previous item. Inside with, purchaseCountFormatted, reviewCount and
            // complaint are members of stats.
            with(reviewStatsFormatted.stats ?: return) {
                // The complaint color is resolved once and reused for the value text, the dotted
                // text and both complaint icons.
                val complaintColor = reviewStatsFormatted.complaintRateColor.resolve(complaintValue.context)

                salesValue.text = purchaseCountFormatted
                salesInfo.text = view.context.getString(IconIds.label_sales_info)

                salesIcon.setImageResource(Palette.ic_sales)

                recommendValue.text = reviewStatsFormatted.recommendationRateFormatted.resolve(recommendValue.context)
                // With enough recommendations, the plain label is shown. Otherwise, the dotted
                // label and info icon are shown in the insufficient color, and tapping the label
                // emits its own text.
                if (reviewStatsFormatted.isEnoughRecommendations) {
                    recommendIcon.setImageResource(Palette.ic_recommend)
                    recommendInfo.text = view.context.getString(IconIds.label_recommend_info)
                    recommendInfo.visibility = View.VISIBLE
                    recommendInfoDotted.visibility = View.GONE
                    recommendInfoIcon.visibility = View.GONE
                } else {
                    recommendIcon.setImageResource(Palette.ic_recommend_insufficient)
                    recommendInfoDotted.text = view.context.getString(IconIds.label_recommend_info)
                    // The string passed on is the same label resource that is displayed, read
                    // again from the dotted view's context.
                    recommendInfoDotted.setOnClickListener { recommendInfoClick(recommendInfoDotted.context.getString(IconIds.label_recommend_info)) }

                    recommendInfo.visibility = View.GONE
                    recommendInfoDotted.visibility = View.VISIBLE
                    recommendInfoIcon.visibility = View.VISIBLE
                    recommendInfoDotted.setTextColor(ContextCompat.getColor(recommendInfoDotted.context, ColorIds.recommend_insufficient))
                    recommendValue.setTextColor(ContextCompat.getColor(recommendValue.context, ColorIds.recommend_insufficient))
                    recommendInfoIcon.setImageResource(Palette.ic_recommend_info)
                }

                // The reviewed-by block always uses the dotted label and hides the plain one,
                // unlike the recommendation block, which switches between them.
                reviewedByValue.text = reviewCount.toString()
                reviewedByInfoDotted.visibility = View.VISIBLE
                reviewedByInfo.visibility = View.GONE
                // The plural form follows reviewCount under the locale's rules, so, for example, 1
                // and 5 can select different strings.
                reviewedByInfoDotted.text = AndroidStringResource.fromQuantity(PluralIds.reviews_count, reviewCount).resolve(reviewedByInfo.context)
                reviewedByIcon.setImageResource(Palette.ic_reviewed_by)

                // Hiding the block does not stop the lines below. They still run when complaint is
                // null and leave the dotted text null.
                complaintLayout.visibility = if (complaint != null) View.VISIBLE else View.GONE
                complaintValue.text = reviewStatsFormatted.complaintRateFormatted.resolve(complaintValue.context)
                complaintValue.setTextColor(complaintColor)
                complaintInfo.visibility = View.GONE
                complaintInfoDotted.visibility = View.VISIBLE
                complaintInfoDotted.text = complaint?.description
                complaintInfoDotted.setTextColor(complaintColor)
                complaintIcon.setImageResource(Palette.ic_complaint)
                complaintIcon.setColorFilter(complaintColor)
                complaintInfoIcon.visibility = View.VISIBLE
                complaintInfoIcon.setImageResource(Palette.ic_complaint_info)
                complaintInfoIcon.setColorFilter(complaintColor)

                // The listener covers the whole reviewed-by block, not only its label.
                reviewedByLayout.setOnClickListener { reviewsClick() }
                // The listener is attached only when both complaint and its tooltip are non-null.
                // The value emitted is the tooltip, not the description shown in the label.
                complaint?.tooltip?.let { tooltip ->
                    complaintInfoDotted.setOnClickListener { complaintInfoClick(tooltip) }
                }
            }
        }
    }
}
