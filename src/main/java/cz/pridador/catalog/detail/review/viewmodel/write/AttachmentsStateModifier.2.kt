package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments

internal class AttachmentsStateModifier(
    private val attachments: Attachments,
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    /**
     * Replaces only the attachments and keeps the rest of the state as it was.
     */
    override fun invoke(stateModifier: DetailWriteReviewViewState): DetailWriteReviewViewState {
        return stateModifier.copy(attachments = attachments)
    }
}
