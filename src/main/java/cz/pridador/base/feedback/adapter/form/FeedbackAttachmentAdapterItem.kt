/*
 * Defines the attachment list's two row kinds. Each passes its ViewType ordinal as the
 * RecyclerView view type, so the adapter relies on the enum's order.
 */
package cz.pridador.base.feedback.adapter.form

import cz.pridador.base.utils.form.model.request.FileUpload

sealed class FeedbackAttachmentAdapterItem(val viewType: Int) {
    data class AttachmentItem(val fileUpload: FileUpload) :
        FeedbackAttachmentAdapterItem(ViewType.ATTACHMENT.ordinal)

    object AddAttachmentItem : FeedbackAttachmentAdapterItem(ViewType.ADD_ATTACHMENT.ordinal)

    enum class ViewType {
        ATTACHMENT,
        ADD_ATTACHMENT,
    }
}
