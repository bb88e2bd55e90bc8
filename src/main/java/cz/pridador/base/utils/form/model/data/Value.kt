/*
 * Models form fields as a sealed hierarchy of serializable data classes, one per kind of input,
 * each holding shared display and validation state plus a typed value. The nested ValueSerializer
 * registers each of the ten subclasses with a SerializerRegistry, and the class annotation sends
 * all Value serialization through it. The companion's list extensions find a field by name and
 * type, or build a new list in which fields with a matching name get a new value through copy, so
 * callers swap whole lists rather than change fields in place.
 */
package cz.pridador.base.utils.form.model.data

import cz.pridador.base.serialization.SerializerRegistry
import cz.pridador.base.serialization.SerializerRegistry.Entry
import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Serialization of any Value goes through ValueSerializer, so a new subclass must also get an
 * Entry there.
 */
@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    abstract val isHidden: Boolean
    abstract val label: String?
    abstract val name: String
    /**
     * isValid and validationError are separate fields, and the constructors default them
     * independently to true and null.
     */
    abstract val isValid: Boolean
    abstract val validationError: String?
    abstract val isRequired: Boolean
    abstract val isEditable: Boolean
    /**
     * value is typed Any? here, and each subclass narrows it to its own nullable or non-null type.
     */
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
        enum class Type {
            /**
             * A kind of text input; it does not change the String type of value.
             */
            TEXT, TEXT_AREA, EMAIL, PHONE, PASSWORD
        }
    }

    /**
     * dateOnly has no default, so every DateTimeValue must state it, while the minimum and maximum
     * dates are optional.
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
        override val value: LocalDateTime? = null,
        val dateOnly: Boolean,
        val minimumDate: LocalDateTime? = null,
        val maximumDate: LocalDateTime? = null
    ) : Value()

    /**
     * maxAttachmentLength defaults to 0 and maxCount to null, and value holds FileUpload items.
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

    /**
     * value is a non-null Boolean with no default, so every BooleanValue is built with an explicit
     * value.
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

    /**
     * min and max override members of NumericalValue, which this class and IntegerValue share with
     * different number types.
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

    /**
     * Same layout as DecimalValue with Int in place of Double, implementing NumericalValue<Int>.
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

    /**
     * label is a non-null String with no default here, unlike most subclasses.
     */
    @Serializable
    data class SubmitButton(
        override val isHidden: Boolean = false,
        override val label: String,
        override val name: String,
        override val placeholder: String? = null,
        override val value: String? = null,
    ) : Value() {
        /**
         * These four are declared in the class body, not the constructor, so the data class leaves
         * them out of equals, hashCode, toString and copy, and a copy resets them to these initial
         * values.
         */
        override val isValid: Boolean = true
        override var validationError: String? = null
        override val isRequired: Boolean = true
        override var isEditable: Boolean = false
            private set
    }

    /**
     * label has no default and uploadUrl is required; value holds plain strings, while attachments
     * holds separate Attachment records.
     */
    @Serializable
    data class BlobAttachmentValue(
        override val isHidden: Boolean = false,
        override val label: String?,
        override val name: String,
        override val placeholder: String? = null,
        override val value: List<String>? = null,
        override val isValid: Boolean = true,
        override val validationError: String? = null,
        override val isRequired: Boolean = true,
        override val isEditable: Boolean = false,
        val maxCount: Int? = null,
        val maxAttachmentSize: Long = 0,
        val allowedContentTypes: List<String>? = emptyList(),
        val uploadUrl: String,
        val attachments: List<Attachment>? = emptyList(),
    ) : Value() {

        /**
         * Only id is required; previewUrl and name default to null.
         */
        @Serializable
        data class Attachment(
            val id: String,
            val previewUrl: String? = null,
            val name: String? = null
        )
    }

    /**
     * Each Entry pairs a subclass with its generated serializer, one for each subclass declared
     * above.
     */
    object ValueSerializer : SerializerRegistry<Value>(
        "cz.pridador.base.utils.form.model.data.Value",
        listOf(
            Entry(TextValue::class, TextValue.serializer()),
            Entry(DateTimeValue::class, DateTimeValue.serializer()),
            Entry(AttachmentValue::class, AttachmentValue.serializer()),
            Entry(BooleanValue::class, BooleanValue.serializer()),
            Entry(DecimalValue::class, DecimalValue.serializer()),
            Entry(FormArrayValue::class, FormArrayValue.serializer()),
            Entry(IntegerValue::class, IntegerValue.serializer()),
            Entry(SetValue::class, SetValue.serializer()),
            Entry(SubmitButton::class, SubmitButton.serializer()),
            Entry(BlobAttachmentValue::class, BlobAttachmentValue.serializer()),
        )
    )

    companion object {
        /**
         * reified T lets the is T test run at runtime; the first item matching both name and type
         * is returned, so an earlier item with the same name but another type is skipped, and null
         * comes back when nothing matches.
         */
        inline fun <reified T : Value> List<Value>.getValue(
            name: String
        ): T? = firstOrNull { it.name.contentEquals(name) && it is T } as T?

        fun List<Value>.copyWithValue(valueName: String, value: Any?): List<Value> = map { item ->
            if (!item.name.contentEquals(valueName)) {
                // map keeps size and order; every item with a matching name is considered, so
                // duplicates are all updated.
                item
            } else if (item is IntegerValue && value is Int) {
                // copy keeps every other field, so validationError and isValid stay as they were.
                item.copy(value = value)
            } else if (item is TextValue && value is String) {
                // An IntegerValue named "age" given the String "5" fails the Int test on the
                // branch above, matches no later branch, and reaches the else branch unchanged.
                item.copy(value = value)
            } else if (item is DecimalValue && value is Double) {
                item.copy(value = value)
            } else if (item is BooleanValue && value is Boolean) {
                item.copy(value = value)
            } else if (item is DateTimeValue && value is LocalDateTime) {
                item.copy(value = value)
            } else if (item is FormArrayValue && value is List<*>) {
                // The is check accepts any List, and the elements are taken as Form by the cast.
                item.copy(
                    value = value as List<Form>
                )
            } else if (item is SetValue && value is Set<*>) {
                // Any Set passes the check, and its elements are taken as String by the cast.
                item.copy(
                    value = value as Set<String>
                )
            } else if (item is BlobAttachmentValue && value is List<*>) {
                // Both this branch and the FormArrayValue one test List<*>, and the item's own
                // type picks between them.
                item.copy(
                    value = value as List<String>
                )
            } else if (item is SubmitButton && value is String) {
                // The copy sets only the constructor fields, so isValid, validationError,
                // isRequired and isEditable go back to their initial values.
                item.copy(value = value)
            } else {
                // A null value passes none of the is tests and ends here, so this function cannot
                // set a field back to null; AttachmentValue has no branch and also always ends
                // here.
                println("Unable to set value $valueName")
                // The item is kept as it was, so a name or type mismatch leaves the list's content
                // the same apart from the printed line.
                item
            }
        }
    }
}
