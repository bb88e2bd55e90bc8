package cz.pridador.base.utils.form.model.data

import kotlinx.serialization.Serializable

/**
 * Any Value is serialized through ValueSerializer, not the plugin's default sealed-class
 * polymorphism; FormArrayValue still has its own generated serializer.
 */
@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    // A serializable form value with a label, validation state, placeholder and optional list of forms.
    @Suppress("LONG_PARAMETER_LIST")
    @Serializable
    data class FormArrayValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: List<Form>? = null,
    ) : Value()

}
