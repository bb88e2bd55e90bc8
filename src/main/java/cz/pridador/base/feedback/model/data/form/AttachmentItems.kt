/*
 * Holds the attachment section of a form: a list of FileUpload entries plus two flags for adding
 * attachments.
 */
package cz.pridador.base.feedback.model.data.form

import cz.pridador.base.utils.form.model.request.FileUpload

data class AttachmentItems(
    val attachments: List<FileUpload>,
    val addAttachmentVisible: Boolean,
    val addFromCamera: Boolean,
)
