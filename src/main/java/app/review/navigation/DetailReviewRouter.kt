/*
 * Maps review navigation requests to catalog commands and exposes review changes as a signal
 * stream. reviewList and writeReview only wrap their arguments in commands, passing the optional
 * image URL and rating through unchanged.
 */
package app.review.navigation

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.review.navigation.command.DetailReviewCommand
import cz.pridador.catalog.detail.review.navigation.command.WriteReviewCommand
import cz.pridador.catalog.detail.review.repository.ReviewRepository

import coroutines.dispatchers.DispatchersProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import reviews.ReviewUpdatesSource
import reviews.navigation.ReviewNavigationRouter

class DetailReviewRouter(private val repository: ReviewRepository) : ReviewNavigationRouter, ReviewUpdatesSource {

    override fun reviewList(productId: Int, name: String, imgUrl: String?): NavCommand {
        return DetailReviewCommand(productId, name, imgUrl)
    }

    override fun writeReview(productId: Int, name: String, imgUrl: String?, rating: Int?): NavCommand {
        return WriteReviewCommand(productId, name, imgUrl, rating)
    }

    /**
     * Listeners learn only that reviews changed, not what changed: each repository emission
     * becomes one Unit, and upstream work runs on the IO dispatcher.
     */
    override fun reviewsUpdate(): Flow<Unit> {
        return repository.getProcessedReviews()
            .map { }
            .flowOn(DispatchersProvider.io)
    }
}
