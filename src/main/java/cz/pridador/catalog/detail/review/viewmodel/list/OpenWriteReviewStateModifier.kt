/*
 * Sets the view state's navCommand to a WriteReviewCommand built from the product id, name and
 * image URL in the given review params, leaving the other fields unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.navigation.command.WriteReviewCommand

internal class OpenWriteReviewStateModifier(
    private val params: DetailReviewParams
) : (DetailReviewListViewState) -> DetailReviewListViewState {
    override fun invoke(state: DetailReviewListViewState): DetailReviewListViewState =
        state.copy(
            navCommand = WriteReviewCommand(
                productId = params.productId,
                name = params.name,
                imgUrl = params.imgUrl,
            )
        )
}
