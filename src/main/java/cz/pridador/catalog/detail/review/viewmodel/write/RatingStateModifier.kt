/*
 * Returns a copy of the view state with rating set to the held value.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

private class RatingStateModifier(
    private val rating: Int,
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {

    override fun invoke(state: DetailWriteReviewViewState) = state.copy(rating = rating)
}
