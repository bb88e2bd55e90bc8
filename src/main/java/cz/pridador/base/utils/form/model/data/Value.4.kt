package cz.pridador.base.utils.form.model.data

import kotlinx.serialization.Serializable

/**
 * Every Value subtype is encoded and decoded through ValueSerializer, not the plugin's default
 * sealed-class handling.
 */
@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    abstract val label: String?
    abstract val name: String
    abstract val placeholder: String?
    abstract val validationError: String?
    abstract val value: Any?
    abstract val isEditable: Boolean
    abstract val isHidden: Boolean
    abstract val isRequired: Boolean
    abstract val isValid: Boolean

    /**
     * Only name and value are mandatory; otherwise the field defaults to visible, editable,
     * required and valid.
     */
    @Serializable
    data class BooleanValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: Boolean,
    ) : Value()

}
