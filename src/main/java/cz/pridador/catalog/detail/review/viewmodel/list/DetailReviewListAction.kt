package cz.pridador.catalog.detail.review.viewmodel.list

import common.Pair2
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.review.model.DetailReviewParams

/**
 * Object actions carry no data. Data actions carry the params, text or images the view already
 * holds.
 */
sealed class DetailReviewListAction : MviIntent {
    data class OnViewInitialized(
        val params: DetailReviewParams
    ) : DetailReviewListAction()

    object OnRetryClicked : DetailReviewListAction()

    object OnRefresh : DetailReviewListAction()

    object OnBackPressed : DetailReviewListAction()

    data class OnComplaintTooltipClick(val tooltip: String) : DetailReviewListAction()
    data class OnImageClicked(val images: Pair2<Int, List<ImageUrl>>) : DetailReviewListAction()
    data class OnVerifiedPurchaseClicked(val message: String) : DetailReviewListAction()
}
