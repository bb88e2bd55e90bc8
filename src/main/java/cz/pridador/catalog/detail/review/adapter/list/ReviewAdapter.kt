/*
 * Binds one Review into an inflated review card and turns taps on its verified-purchase badge into
 * a text message for observers. The holder looks up its child views once, when it is constructed,
 * so each bind only sets text, visibility and image requests on them. onBindViewHolder passes a
 * lambda that forwards the message to verifiedPurchaseFlow. Every holder of this adapter shares
 * that flow, and callers collect it through verifiedPurchaseClick.
 */
package cz.pridador.catalog.detail.review.adapter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.IconIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.misc.view.RatingIndicator
import cz.pridador.catalog.detail.review.model.list.data.Review
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReviewAdapter :
    ItemDelegate<ReviewAdapter.ReviewViewHolder, Review> {

    private val verifiedPurchaseFlow = sharedLatest<String>()
    val verifiedPurchaseClick: SharedFlow<String>
        get() = verifiedPurchaseFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ReviewViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout's root parameters are resolved against it.
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            LayoutResources.item_review_description, parent, false
        )
        return ReviewViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, data: Review) {
        holder.bind(data) { verifiedPurchaseFlow.tryEmit(it) }
    }

    class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ratingIndicator: RatingIndicator = view.findViewById(ResourceIds.rating_ri)
        private val descriptionView: TextView = view.findViewById(ResourceIds.text_tv)
        private val avatarView: ImageView = view.findViewById(ResourceIds.avatar_iv)
        private val authorView: TextView = view.findViewById(ResourceIds.author_tv)
        private val authorFlagView: ImageView = view.findViewById(ResourceIds.author_flag_iv)
        private val dateView: TextView = view.findViewById(ResourceIds.date_tv)
        private val verifiedPurchaseLayout: LinearLayout = view.findViewById(ResourceIds.verified_purchase_ll)

        private val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
        private val viewsByType = mutableMapOf<Int, MutableList<View>>()
        private val recycledViewsByType = mutableMapOf<Int, MutableList<View>>()

        fun bind(
            review: Review,
            verifiedPurchaseClick: (String) -> Unit
        ) {
            review.rating.toFloat().let { rating ->
                ratingIndicator.setRatingOrHide(rating)
            }

            descriptionView.run {
                text = review.description.trim()
                // Blank text hides the view, so a description made only of spaces shows nothing
                // instead of leaving an empty gap.
                visibility = if (review.description.isNotBlank()) View.VISIBLE else View.GONE
            }

            dateView.text = review.reviewDetail

            verifiedPurchaseLayout.visibility = if (review.verifiedPurchase) View.VISIBLE else View.GONE
            // The listener is replaced on every bind, so a recycled holder does not keep an
            // earlier review's callback. The message is read from the clicked view's context when
            // the tap happens.
            verifiedPurchaseLayout.setOnClickListener {
                verifiedPurchaseClick(it.context.getString(IconIds.verified_purchase_message))
            }

            // Only an empty name falls back to the anonymous label: "" shows the label, while "  "
            // is displayed as it is.
            authorView.text = review.name.ifEmpty { null }
                ?: itemView.context.resources.getString(IconIds.anonymous_author)

            ImageRequestBuilder.with(avatarView.context)
                .load(review.avatarUrl)
                .circleTransform(0, 0)
                .into(avatarView)

            // Visibility is set on every bind, so a holder recycled from a review that had a flag
            // hides it when flagUrl is null. In that case no image request is made.
            authorFlagView.visibility = if (review.flagUrl != null) View.VISIBLE else View.GONE
            review.flagUrl?.let {
                ImageRequestBuilder.with(authorFlagView.context).load(it).into(authorFlagView)
            }
        }
    }
}
