package cz.pridador.base.utils.form.model.data

import kotlinx.serialization.Serializable

// Form field values; the polymorphic form is handled by ValueSerializer.
@Serializable(with = Value.ValueSerializer::class)
public sealed class Value {

    public companion object

    /**
     * As a data class, its equality, hashCode and copy() cover every constructor field, including
     * the validation flags.
     */
    @Serializable
    public data class IntegerValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: Int? = null,
        override val min: Int? = null,
        override val max: Int? = null,
    ) : Value(), NumericalValue<Int> {
        public companion object
    }

    /**
     * Unlike IntegerValue, this is not a data class, so equals and hashCode compare identity and
     * there is no copy(). Both min and max default to 1.
     */
    @Serializable
    public class SetValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: Set<String>? = null,
        public val options: List<Option>,
        public val max: Int = 1,
        public val min: Int = 1,
    ) : Value() {

        public companion object
    }

}
