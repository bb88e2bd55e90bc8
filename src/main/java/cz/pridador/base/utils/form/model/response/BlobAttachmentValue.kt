/*
 * Models an attachment form item as a serializable Value holding a nullable list of strings, plus
 * upload limits, allowed content types, an upload URL and existing attachments.
 */
package cz.pridador.base.utils.form.model.response

import kotlinx.serialization.Serializable

/**
 * itemType, name and uploadUrl have no defaults, so they must appear in serialized input; only
 * value, isValid and validationError can change after construction.
 */
@Serializable
class BlobAttachmentValue(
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
    override var value: List<String>? = null,
    val maxCount: Int? = null,
    val maxAttachmentSize: Long = 0,
    val allowedContentTypes: List<String>? = emptyList(),
    val uploadUrl: String,
    val attachments: List<Attachment>? = emptyList(),
) : Value<List<String>?>
