/*
 * Defines a closed set of form field values: a multi-choice set, a submit button and an attachment
 * field. Each variant overrides the same common field properties, and any Value is serialized
 * through its nested ValueSerializer.
 */
package cz.pridador.base.utils.form.model.data

import kotlinx.serialization.Serializable

@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    /**
     * The selected value is a Set, so choosing the same option twice keeps it once. min and max
     * default to 0 and Int.MAX_VALUE.
     */
    @Serializable
    data class SetValue(
        override val isHidden: Boolean = false,
        override val label: String? = null,
        override val name: String,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = false,
        override val isEditable: Boolean = true,
        override val placeholder: String? = null,
        override val value: Set<String>? = null,
        val options: List<Option>,
        val max: Int = Int.MAX_VALUE,
        val min: Int = 0,
    ) : Value()

    @Serializable
    data class SubmitButton(
        override val isHidden: Boolean = false,
        override val label: String,
        override val name: String,
        override val placeholder: String? = null,
        override val value: String? = null,
    ) : Value() {
        /**
         * These body properties fall outside the data class constructor, so equals, hashCode, copy
         * and toString ignore them.
         */
        override val isValid: Boolean = true
        override var validationError: String? = null
        override val isRequired: Boolean = true
        /**
         * The private setter keeps the button uneditable from outside this class.
         */
        override var isEditable: Boolean = false
            private set
    }

    /**
     * isHidden, isRequired and isEditable have no defaults here, so every caller must pass them.
     */
    @Serializable
    data class BlobAttachmentValue(
        override val isHidden: Boolean,
        override val label: String,
        override val name: String,
        override val placeholder: String? = null,
        override val value: List<String>,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean,
        override val isEditable: Boolean,
        val maxCount: Int? = null,
        val maxAttachmentSize: Long,
        val allowedContentTypes: List<String>,
        val uploadUrl: String,
        val attachments: List<Attachment>,
    ) : Value()
}
