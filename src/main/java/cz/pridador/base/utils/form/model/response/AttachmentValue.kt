package cz.pridador.base.utils.form.model.response

import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.serialization.Serializable

/**
 * Attachment form item definition
 */
@Serializable
class AttachmentValue(
    override val itemType: String,
    override val label: String? = null,
    override val name: String,
    override val semanticItemType: String? = "common",
    override val isHidden: Boolean = false,
    override var isValid: Boolean = true,
    override var validationError: String? = null,
    override val isRequired: Boolean = true,
    override val isEditable: Boolean = true,
    override val placeholder: String? = null,
    override var value: List<FileUpload>? = null,
    val maxCount: Int? = null,
    val maxAttachmentLength: Long = 0
) : Value<List<FileUpload>>
