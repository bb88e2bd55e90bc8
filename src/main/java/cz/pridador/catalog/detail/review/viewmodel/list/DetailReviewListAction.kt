/*
 * Lists the intents sent to the review list's MVI model: initialization with review params, retry,
 * write review, load more, and taps on complaint tooltips, images and verified-purchase labels.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.review.model.DetailReviewParams

sealed class DetailReviewListAction : MviIntent {
    data class OnViewInitialized(
        val params: DetailReviewParams
    ) : DetailReviewListAction()

    object OnRetryClicked : DetailReviewListAction()

    object OnWriteReviewClicked : DetailReviewListAction()

    object OnLoadMore : DetailReviewListAction()

    data class OnComplaintTooltipClick(val tooltip: String) : DetailReviewListAction()
    data class OnImageClicked(val images: Pair<Int, List<ImageUrl>>) : DetailReviewListAction()
    data class OnVerifiedPurchaseClicked(val message: String) : DetailReviewListAction()
}
