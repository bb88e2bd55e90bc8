/*
 * A reducer that returns a copy of the state with its attachments replaced by the ones given at
 * construction. All other fields stay as they were.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments

internal class SetAttachmentsReducer(private val attachments: Attachments) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState = state.copy(
        attachments = attachments
    )
}
