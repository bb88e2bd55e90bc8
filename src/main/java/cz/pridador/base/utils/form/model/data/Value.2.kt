package cz.pridador.base.utils.form.model.data

import kotlinx.datetime.k_2
import kotlinx.serialization.Serializable

/**
 * The whole hierarchy is serialized through ValueSerializer instead of the generated sealed-class
 * serializer.
 */
@Serializable(Value.ValueSerializer::class)
sealed class Value {

    /**
     * Only name and dateOnly lack defaults, so a decoded payload must supply them; omitted flags
     * mean required and editable.
     */
    @Serializable
    data class DateTimeValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: k_2? = null,
        val dateOnly: Boolean,
        val minimumDate: k_2? = null,
        val maximumDate: k_2? = null
    ) : Value()

}
