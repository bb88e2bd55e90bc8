package cz.pridador.base.utils.form.model.data

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through ValueSerializer, not the polymorphic serializer the plugin
 * would generate for this sealed class.
 */
@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    abstract val isHidden: Boolean
    abstract val label: String?
    abstract val name: String
    abstract val isValid: Boolean
    abstract val validationError: String?
    abstract val isRequired: Boolean
    abstract val isEditable: Boolean
    abstract val placeholder: String?
    abstract val value: Any?

    @Serializable
    data class TextValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: String? = null,
        val semanticItemType: Type = Type.TEXT,
        val min: Int? = null,
        val max: Int? = null,
    ) : Value() {
        // Omitted semanticItemType means TEXT. A TextValue built with only a name is required,
        // valid and editable.
        enum class Type {
            TEXT, TEXT_AREA, EMAIL, PHONE, PASSWORD
        }
    }

}
