/*
 * Defines every kind of row the review list can hold as one sealed hierarchy. Each subclass fixes
 * the type of its payload and reports a viewType taken from the ItemType ordinal. Each subclass
 * also implements isSame to compare itself with a new item. Some rows match on payload, some on
 * class alone, and some never match.
 */
package cz.pridador.catalog.detail.review.adapter.list

import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.detail.review.model.list.data.Review
import cz.pridador.catalog.detail.review.model.list.data.ReviewStats
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import resources.R

sealed class ReviewItem<T> private constructor(override val viewType: Int) : PayloadItem<ReviewItem<*>> {
    /**
     * viewType is the constant's ordinal, so reordering or inserting constants changes the Int
     * every item reports; for example, SPACE is currently 10.
     */
    enum class ItemType {
        DESCRIPTION,
        EMPTY,
        ERROR,
        PROS_CONS,
        REVIEW_AUTO_TRANSLATION,
        REVIEW_IMAGES,
        REVIEW_INFO,
        REVIEW_LOADING,
        REVIEW_PERCENTAGE,
        REVIEW_SUMMARY,
        SPACE,
    }

    /**
     * Each subclass narrows T, so payload has a concrete type when read through that subclass.
     */
    override abstract val payload: T

    data class SpaceAdapterItem(
        override val payload: Dimension,
    ) : ReviewItem<Dimension>(ItemType.SPACE.ordinal) {
        /**
         * Always false, even when the new item has an equal Dimension.
         */
        override fun isSame(newItem: ReviewItem<*>): Boolean {
            return false
        }
    }

    object ErrorItem : ReviewItem<Unit>(ItemType.ERROR.ordinal) {

        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ReviewItem<*>): Boolean {
            // A singleton matches only another instance of itself, and there is exactly one.
            return newItem is ErrorItem
        }
    }

    object EmptyItem : ReviewItem<Unit>(ItemType.EMPTY.ordinal) {

        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ReviewItem<*>): Boolean {
            return newItem is EmptyItem
        }
    }

    data class ReviewDescriptionItem(
        override val payload: Review
    ) : ReviewItem<Review>(ItemType.DESCRIPTION.ordinal) {
        override fun isSame(newItem: ReviewItem<*>): Boolean {
            // Matches only another description item whose Review payload is equal under ==.
            return (newItem as? ReviewDescriptionItem)?.payload == payload
        }
    }

    data class ReviewProsConsItem(
        override val payload: Pair<String, Boolean>
    ) : ReviewItem<Pair<String, Boolean>>(ItemType.PROS_CONS.ordinal) {
        override fun isSame(newItem: ReviewItem<*>): Boolean {
            return (newItem as? ReviewProsConsItem)?.payload == payload
        }
    }

    object ReviewLoadingItem : ReviewItem<Unit>(ItemType.REVIEW_LOADING.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ReviewItem<*>): Boolean {
            // Never matches, not even the same loading object.
            return false
        }
    }

    object AutoTranslationItem : ReviewItem<StringResource>(ItemType.REVIEW_AUTO_TRANSLATION.ordinal) {

        /**
         * The payload is fixed to one string resource, so every reference shares it.
         */
        override val payload: StringResource = AndroidStringResource.fromInt(R.string.review_auto_translation)

        override fun isSame(newItem: ReviewItem<*>): Boolean {
            return false
        }
    }

    data class ReviewInfoItem(
        override val payload: ReviewStatsFormatted
    ) : ReviewItem<ReviewStatsFormatted>(ItemType.REVIEW_INFO.ordinal) {

        override fun isSame(newItem: ReviewItem<*>): Boolean {
            // Any ReviewInfoItem matches, whatever statistics it holds.
            return (newItem as? ReviewInfoItem) != null
        }
    }

    data class ReviewPercentageItem(
        override val payload: ReviewStatsFormatted.Rating
    ) : ReviewItem<ReviewStatsFormatted.Rating>(ItemType.REVIEW_PERCENTAGE.ordinal) {

        // Items are the same when they show the same rating value
        override fun isSame(newItem: ReviewItem<*>): Boolean {
            // Only value is compared, so a rating of 4 with count 10 matches a rating of 4 with
            // count 12.
            return (newItem.payload as? ReviewStatsFormatted.Rating)?.value == payload.value
        }
    }

    data class ReviewSummaryItem(
        override val payload: ReviewStats?
    ) : ReviewItem<ReviewStats?>(ItemType.REVIEW_SUMMARY.ordinal) {

        override fun isSame(newItem: ReviewItem<*>): Boolean {
            // Matches any ReviewSummaryItem, including one whose payload is null.
            return (newItem as? ReviewSummaryItem) != null
        }
    }

    data class ReviewImagesItem(
        override val payload: List<ImageUrl>,
    ) : ReviewItem<List<ImageUrl>>(ItemType.REVIEW_IMAGES.ordinal) {

        override fun isSame(newItem: ReviewItem<*>): Boolean {
            // Lists are equal when they hold equal ImageUrl elements in the same order.
            return (newItem as? ReviewImagesItem)?.payload == payload
        }
    }
}
