/*
 * Wraps a product's id, name and optional image URL into review list parameters and opens the
 * review list screen through the dialog router.
 */
package cz.pridador.catalog.detail.review.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.detail.review.fragment.list.ReviewListFragment
import cz.pridador.catalog.detail.review.model.DetailReviewParams

class DetailReviewCommand(
    private val productId: Int,
    private val name: String,
    private val imgUrl: String?,
) : DialogRouterCommand() {

    /**
     * Builds a new DetailReviewParams on each execution and passes the activity as the router's
     * target.
     */
    override fun consumeExecute(target: FragmentActivity) {
        router.open(
            target, ReviewListFragment.ReviewListScreen(
                params = DetailReviewParams(
                    productId = productId,
                    name = name,
                    imgUrl = imgUrl
                )
            )
        )
    }
}
