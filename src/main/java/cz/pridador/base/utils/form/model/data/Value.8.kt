package cz.pridador.base.utils.form.model.data

import kotlinx.serialization.Serializable

/**
 * Serializing a Value goes through Value.ValueSerializer instead of the plugin's default
 * sealed-class polymorphism. Subtypes such as SetValue override the shared form fields (name,
 * value, validation state) that Value declares.
 */
@Serializable(with = Value.ValueSerializer::class)
public sealed class Value {

    /**
     * Form item with a set of string values and its selectable [options].
     */
    @Serializable
    public data class SetValue(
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

        /**
         * Form SetValue item's option containing data class
         */
        @Serializable
        public data class Option(
            public val label: String,
            public val value: String,
            public val isEnabled: Boolean = true,
        )
    }
}
