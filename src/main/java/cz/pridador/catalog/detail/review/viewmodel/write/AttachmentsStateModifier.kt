/*
 * Builds a state transform that swaps in the attachments given at construction.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments

internal class AttachmentsStateModifier(
    private val attachments: Attachments
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {

    /**
     * copy keeps every other field of the incoming state unchanged.
     */
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState =
        state.copy(attachments = attachments)
}
