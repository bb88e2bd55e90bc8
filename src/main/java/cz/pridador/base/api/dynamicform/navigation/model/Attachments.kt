/*
 * Holds serializable form state for a blob attachment field: its value, info text, current
 * attachments (empty by default), an optional file being uploaded, and the uploadNexEnabled flag,
 * which defaults to true.
 */
package cz.pridador.base.api.dynamicform.navigation.model

import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.resource.StringResource
import kotlinx.serialization.Serializable

@Serializable
data class Attachments(
    val value: Value.BlobAttachmentValue,
    @Serializable(with = StringResource.StringResourceSerializer::class)
    val attachmentInfo: StringResource,
    val attachments: List<Value.BlobAttachmentValue.Attachment> = listOf(),
    val uploadingFile: FileUpload? = null,
    val uploadNexEnabled: Boolean = true,
)
