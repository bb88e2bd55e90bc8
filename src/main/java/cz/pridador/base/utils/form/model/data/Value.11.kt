/*
 * Defines a sealed hierarchy of named form field values, including a blob-attachment field with
 * its own attachment records. Serialization of any Value goes through ValueSerializer, which pairs
 * each subclass with its generated serializer in a SerializerRegistry. The companion extensions
 * work on lists of values: getValue finds a field by name and type, and copyWithValue returns a
 * new list in which fields with the given name get a new value when its runtime type fits the
 * field kind.
 */
package cz.pridador.base.utils.form.model.data

import cz.pridador.base.serialization.SerializerRegistry
import cz.pridador.base.serialization.SerializerRegistry.Entry
import kotlinx.datetime.k_2
import kotlinx.serialization.Serializable

@Serializable(with = Value.ValueSerializer::class)
sealed class Value {

    /**
     * The name is the lookup key for getValue and copyWithValue.
     */
    abstract val name: String

    /**
     * Label, name and uploadUrl have no defaults, so they must be given when constructing or
     * decoding.
     */
    @Serializable
    data class BlobAttachmentValue(
        val isHidden: Boolean = false,
        val label: String?,
        override val name: String,
        val placeholder: String? = null,
        val value: List<String>? = null,
        val isValid: Boolean = true,
        val validationError: String? = null,
        val isRequired: Boolean = false,
        val isEditable: Boolean = true,
        val maxCount: Int? = null,
        val maxAttachmentSize: Long = 0L,
        val allowedContentTypes: List<String>? = null,
        val uploadUrl: String,
        val attachments: List<Attachment>? = null
    ) : Value() {

        @Serializable
        data class Attachment(
            val id: String,
            val previewUrl: String? = null,
            val name: String? = null
        )
    }

    /**
     * Each Entry pairs a subclass with its serializer, and the string is the name passed to the
     * registry.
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
         * Returns the first item matching both name and type, or null. For example, with a
         * TextValue "a" before an IntegerValue "a", getValue<IntegerValue>("a") skips the text
         * field.
         */
        inline fun <reified T : Value> List<Value>.getValue(
            name: String
        ): T? = firstOrNull { it.name.contentEquals(name) && it is T } as T?

        fun List<Value>.copyWithValue(valueName: String, value: Any?): List<Value> = map { item ->
            if (!item.name.contentEquals(valueName)) {
                // Every item with a matching name is processed, so duplicate names are all
                // updated.
                item
            } else if (item is IntegerValue && value is Int) {
                // The value's runtime type must match exactly. A Long 5L for an IntegerValue falls
                // through to the final branch and leaves the item unchanged.
                item.copy(value = value)
            } else if (item is TextValue && value is String) {
                item.copy(value = value)
            } else if (item is DecimalValue && value is Double) {
                item.copy(value = value)
            } else if (item is BooleanValue && value is Boolean) {
                item.copy(value = value)
            } else if (item is DateTimeValue && value is k_2) {
                item.copy(value = value)
            } else if (item is FormArrayValue && value is List<*>) {
                item.copy(
                    // This should be sure if you use this function. At least you get Kotlin warning for this usage :)
                    value = value as List<List<Value>>
                )
            } else if (item is SetValue && value is Set<*>) {
                item.copy(
                    selectedItems = value as Set<Nothing>
                )
            } else if (item is BlobAttachmentValue && value is List<*>) {
                // Both this branch and the FormArrayValue branch accept any List, and the item's
                // type decides which one applies.
                item.copy(
                    value = value as List<String>
                )
            } else if (item is SubmitButton && value is String) {
                item.copy(value = value)
            } else {
                // On a type mismatch the original item is kept, and the caller gets no error.
                println("Unable to set value $valueName")
                item
            }
        }
    }
}
