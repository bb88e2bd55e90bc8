/*
 * Maps each ProductDetail to ProductDiscussions, giving the total rating count as text, the star
 * rating and a quantity-aware discussion post label.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDiscussions
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resources.ProductQuantityIds

internal class GetProductDetailDiscussionsUseCase(
    private val userRepository: UserRepository<*, *>
) : UseCase<ProductDetail, ProductDiscussions> {

    /**
     * Transforms the [ProductDetail] into [ProductDiscussions].
     */
    override fun Flow<ProductDetail>.process(): Flow<ProductDiscussions> {
        // ratedBy is the sum of every rating entry's count; for example, counts of 3 and 5 give
        // "8". discussionVisible and noDiscussionVisible are always opposite, and a count of zero
        // or below shows the empty state.
        return map { detail ->
            // Create object to pass in flow
            ProductDiscussions(
                ratedBy = detail.ratings.sumOf { it.count }.toString(),
                rating = detail.product.ratingStars,
                discussionCnt = AndroidStringResource.fromQuantity(
                    ProductQuantityIds.discussionPosts,
                    detail.discussionPostCnt
                ),
                discussionVisible = detail.discussionPostCnt > 0,
                noDiscussionVisible = detail.discussionPostCnt <= 0,
            )
        }
    }
}
