package cz.pridador.base.utils.form.model.data

import kotlinx.serialization.Serializable

/**
 * Value is encoded through ValueSerializer, not the default sealed-class serializer.
 */
@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    /**
     * Only name is required; value, min and max default to null when absent.
     */
    @Serializable
    data class DecimalValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: Double? = null,
        override val min: Double? = null,
        override val max: Double? = null,
    ) : Value(), NumericalValue<Double>

}
