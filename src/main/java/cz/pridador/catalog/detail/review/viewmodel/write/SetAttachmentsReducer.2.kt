package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments

/**
 * Reducer that replaces attachments and keeps every other field as it was.
 */
private class SetAttachmentsReducer(
    private val attachments: Attachments
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(view: DetailWriteReviewViewState) = view.copy(
        attachments = attachments
    )
}
