/*
 * Copies the view state with contentState set to the given reviews result, whatever its kind,
 * keeping all other fields.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.review.model.list.data.Reviews

internal class SetReviewsStateModifier(
    private val result: DataResult<Reviews>
) : (DetailReviewListViewState) -> DetailReviewListViewState {
    override fun invoke(state: DetailReviewListViewState): DetailReviewListViewState =
        state.copy(
            contentState = result
        )
}
