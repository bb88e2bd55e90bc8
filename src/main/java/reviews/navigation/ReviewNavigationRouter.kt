package reviews.navigation

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the review screens of a product: its review list and the write-review dialog (optionally
 * with a preselected rating).
 */
interface ReviewNavigationRouter {

    fun reviewList(productId: Int, name: String, imgUrl: String?): NavCommand

    fun writeReview(productId: Int, name: String, imgUrl: String?, rating: Int?): NavCommand
}
