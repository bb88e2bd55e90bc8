/*
 * Turns a review list view state into one flat list of typed rows and draws each row with the
 * delegate registered for its item type. The delegates are keyed by ReviewItem.ItemType ordinal in
 * mappedDelegates. submitState builds the rows in a fixed order: the summary, one percentage row
 * per rating, the stats info, then rows that depend on contentState. Some delegates are public
 * properties, so code outside the class can reach them.
 */
package cz.pridador.catalog.detail.review.adapter.list

import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.SpaceItemAdapter
import cz.pridador.base.widget.list.TextAppearance
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.review.viewmodel.list.DetailReviewListViewState
import resources.Colors
import resources.Icons
import resources.Layouts

class ReviewAdapter2 : DelegateListAdapter<ReviewItem<*>>() {

    companion object

    internal val errorAdapterDelegate = ErrorItemAdapter()
    /**
     * Used for the EMPTY item type, so this icon and colour setup is what shows when the content
     * state is Empty.
     */
    internal val placeHolderAdapterDelegate = PlaceHolderItemAdapter(
        Icons.LATEST_REVIEWS,
        Icons.LIST_AVAILABILITY,
        Colors.PRIMARY,
        Icons.LIST_CLOCK
    )
    private val spaceAdapterDelegate = SpaceItemAdapter()
    val reviewItemDescriptionDelegate = ReviewAdapter()
    private val prosConsDelegate = ProsConsAdapter()
    private val reviewLoadingDelegate = InflatingAdapter(Layouts.REVIEW_DETAIL_ITEM_REVIEW_LOADING)
    private val reviewAutoTranslationDelegate = TextItemAdapter.StringResourceAdapter(TextAppearance())
    val reviewImagesDelegate = ImageListAdapter()
    val reviewSummaryDelegate = ReviewSummaryAdapter(isOnReviewList = true)
    val reviewInfoDelegate = ReviewStatsAdapter()
    val reviewPercentageDelegate = ReviewPercentageAdapter()

    /**
     * Keys are enum ordinals read at runtime, so they stay matched to the enum order. Each of the
     * eleven item types listed here needs its own entry, so a new ReviewItem type needs a line
     * here too.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        ReviewItem.ItemType.SPACE.ordinal to spaceAdapterDelegate,
        ReviewItem.ItemType.ERROR.ordinal to errorAdapterDelegate,
        ReviewItem.ItemType.EMPTY.ordinal to placeHolderAdapterDelegate,
        ReviewItem.ItemType.DESCRIPTION.ordinal to reviewItemDescriptionDelegate,
        ReviewItem.ItemType.PROS_CONS.ordinal to prosConsDelegate,
        ReviewItem.ItemType.REVIEW_LOADING.ordinal to reviewLoadingDelegate,
        ReviewItem.ItemType.REVIEW_IMAGES.ordinal to reviewImagesDelegate,
        ReviewItem.ItemType.REVIEW_INFO.ordinal to reviewInfoDelegate,
        ReviewItem.ItemType.REVIEW_PERCENTAGE.ordinal to reviewPercentageDelegate,
        ReviewItem.ItemType.REVIEW_SUMMARY.ordinal to reviewSummaryDelegate,
        ReviewItem.ItemType.REVIEW_AUTO_TRANSLATION.ordinal to reviewAutoTranslationDelegate
    )

    /**
     * Rebuilds the whole row list from the state on every call and hands it to submitItems. It
     * does not append to what was shown before.
     */
    fun submitState(state: DetailReviewListViewState) {
        // A null reviewStatsFormatted or null ratings gives no percentage rows, and three ratings
        // give three rows.
        val percentageItems = state.reviewStatsFormatted?.ratings?.map { item -> ReviewItem.ReviewPercentageItem(item) } ?: emptyList()
        // The summary row is always first, even with null stats, because it takes the nullable
        // stats value. The info row appears only when reviewStatsFormatted is non-null. Empty
        // content adds one placeholder row and Error adds one error row.
        submitItems(
            listOf(
                listOf(ReviewItem.ReviewSummaryItem(state.reviewStatsFormatted?.stats)),
                percentageItems,
                listOfNotNull(state.reviewStatsFormatted?.let { ReviewItem.ReviewInfoItem(it) }),
                when (val items = state.contentState) {
                    is DataResult.Success -> {
                        // Each review becomes its description, then its pros, cons, images and
                        // translation notice. Each non-empty group is followed by a 12dp space,
                        // and listOfNotNull drops the skipped groups before flattening. For
                        // example, two positives with no negatives, no images and a translation
                        // give description, pro, pro, space, notice, space: six rows. When hasNext
                        // is true, a loading row and a space are added after all the reviews.
                        listOf(
                            items.data.values.map { review ->
                                listOfNotNull(
                                    listOf(ReviewItem.ReviewDescriptionItem(review)), // info about review
                                    review.positives.map { item -> ReviewItem.ReviewProsConsItem(item to true) },// pros
                                    if (review.positives.isNotEmpty()) listOf(ReviewItem.SpaceAdapterItem(Dimension.getDp(12))) else null, // space
                                    review.negatives.map { item -> ReviewItem.ReviewProsConsItem(item to false) }, // cons
                                    if (review.negatives.isNotEmpty()) listOf(ReviewItem.SpaceAdapterItem(Dimension.getDp(12))) else null,// space
                                    if (review.images.isNotEmpty()) listOf(ReviewItem.ReviewImagesItem(review.images)) else null, // image
                                    if (review.images.isNotEmpty()) listOf(ReviewItem.SpaceAdapterItem(Dimension.getDp(12))) else null,// space
                                    if (review.isTranslated) listOf(ReviewItem.AutoTranslationItem) else null, // autotranslation text
                                    if (review.isTranslated) listOf(ReviewItem.SpaceAdapterItem(Dimension.getDp(12))) else null, // autotranslation space

                                ).flatten()
                            }.flatten(),
                            listOfNotNull(
                                if (items.data.hasNext) ReviewItem.ReviewLoadingItem else null, // loading
                                if (items.data.hasNext) ReviewItem.SpaceAdapterItem(Dimension.getDp(12)) else null, // space
                            )
                        ).flatten()
                    }
                    is DataResult.Loading -> listOf(
                        listOf(ReviewItem.SpaceAdapterItem(Dimension.getDp(12))),
                        (1..3).map {
                            // While loading, the content is a leading space, then three loading
                            // placeholders each followed by a space: seven rows in all.
                            listOf(ReviewItem.ReviewLoadingItem, ReviewItem.SpaceAdapterItem(Dimension.getDp(12)))
                        }.flatten(),
                    ).flatten()
                    is DataResult.Empty -> listOf(ReviewItem.EmptyItem)
                    is DataResult.Error -> listOf(ReviewItem.ErrorItem)
                },
            ).flatten()
        )
    }
}
