/*
 * Declares the data source for product reviews, with every result exposed as a Flow. It covers
 * paging through review lists, loading review stats, loading a user's write-review state, and
 * submitting rating and review forms.
 */
package cz.pridador.catalog.detail.review.repository

import cz.pridador.base.api.detail.review.api.model.ProcessedReviewInfo
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.list.data.ReviewStats
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import cz.pridador.catalog.detail.review.model.write.data.WriteReview
import kotlinx.coroutines.flow.Flow

interface ReviewRepository {

    fun getNextReviews(): Flow<Reviews>

    fun getProcessedReviews(): Flow<ProcessedReviewInfo>

    fun getReviews(productId: Int): Flow<Reviews>

    fun loadWriteReview(userId: Int, productId: Int): Flow<WriteReview>

    /**
     * Rating submission emits updated WriteReview state. Review submission emits a nullable string
     * resource instead.
     */
    fun sendRatingForm(form: Form, productCode: String): Flow<WriteReview>

    fun sendReviewForm(form: Form, productCode: String): Flow<StringResource?>

    fun loadReviewStats(productId: Int): Flow<ReviewStats?>
}
