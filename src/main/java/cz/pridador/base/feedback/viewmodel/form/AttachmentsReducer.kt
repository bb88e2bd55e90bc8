package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.AttachmentItems
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

/**
 * Only attachments are replaced inside loaded items, and the result is rewrapped as
 * DataResult.Success.
 */
internal class AttachmentsReducer(
    private val attachments: AttachmentItems,
) : (FeedbackFormViewState) -> FeedbackFormViewState {
    // Keeps the current form items when no data has been loaded yet.
    override fun invoke(state: FeedbackFormViewState) = state.copy(
        formItems = state.formItems.getData()?.copy(
            attachments = attachments,
        )?.let { DataResult.Success(it) } ?: state.formItems,
    )
}
