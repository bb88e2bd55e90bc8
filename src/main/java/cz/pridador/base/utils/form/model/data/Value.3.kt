package cz.pridador.base.utils.form.model.data

import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.serialization.Serializable

/**
 * Every subtype is encoded and decoded through ValueSerializer, so kotlinx's default sealed-class
 * polymorphism is not used.
 */
@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    abstract val name: String

    abstract val label: String?

    abstract val value: Any?

    abstract val placeholder: String?

    abstract val isValid: Boolean

    abstract val validationError: String?

    abstract val isHidden: Boolean

    abstract val isRequired: Boolean

    abstract val isEditable: Boolean

    /**
     * By default an attachment field is required, valid and editable, with no files; only name
     * must be supplied.
     */
    @Serializable
    data class AttachmentValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: List<FileUpload>? = null,
        val onlyImages: Boolean = false,
        val maxCount: Int? = null,
        val maxAttachmentLength: Long = 0,
    ) : Value()

}
