/*
 * DynamicFormParams describes one of three requests for a dynamic form screen: two carry a Form
 * and one carries a list of values with an optional title, and each has an optional message
 * reference. A hand-written serializer stores any instance as one structure with three nullable
 * slots, one per subtype. Only the slot matching the runtime subtype holds a value. Decoding reads
 * the slots and returns whichever one is filled. Text in these params is referenced either as
 * literal text or as an integer resource id.
 */
package cz.pridador.base.api.dynamicform.navigation.model

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = DynamicFormParams.DynamicFormParamsSerializer::class)
sealed class DynamicFormParams {
    /**
     * Every subtype overrides this, and it defaults to null in each.
     */
    abstract val onFormSendMessage: DynamicFormStringRef?

    companion object {
        const val TAG = "DynamicFormParams"
        const val DYNAMIC_FORM_DELEGATES = "dynamicFormDelegates"
    }

    @Serializable
    data class ShowForm(
        val form: Form,
        override val onFormSendMessage: DynamicFormStringRef? = null
    ) : DynamicFormParams()

    @Serializable
    data class FetchAndShowForm(
        val form: Form,
        override val onFormSendMessage: DynamicFormStringRef? = null
    ) : DynamicFormParams()

    @Serializable
    data class ShowValues(
        val values: List<Value>,
        val title: DynamicFormStringRef? = null,
        override val onFormSendMessage: DynamicFormStringRef? = null
    ) : DynamicFormParams()

    // Each subtype has its own element index; the elements of the other subtypes are null.
    object DynamicFormParamsSerializer : KSerializer<DynamicFormParams> {
        /**
         * The element order sets indices 0, 1 and 2, and serialize and deserialize both use these
         * same indices, so reordering the elements means changing both methods.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DynamicFormParams") {
            element("showForm", DynamicFormParams.ShowForm.serializer().nullable.descriptor)
            element("fetchAndShowForm", DynamicFormParams.FetchAndShowForm.serializer().nullable.descriptor)
            element("showValues", DynamicFormParams.ShowValues.serializer().nullable.descriptor)
        }

        override fun deserialize(decoder: Decoder): DynamicFormParams {
            val compositeDecoder = decoder.beginStructure(descriptor)
            // The three slots are read by fixed index 0, 1, 2 in that order, and each may come
            // back null.
            val showForm = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                0,
                DynamicFormParams.ShowForm.serializer().nullable
            )
            val fetchAndShowForm = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                1,
                DynamicFormParams.FetchAndShowForm.serializer().nullable
            )
            val showValues = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                2,
                DynamicFormParams.ShowValues.serializer().nullable
            )
            // If several slots are filled, ShowForm wins, then FetchAndShowForm. For example,
            // null, FetchAndShowForm and null yield the FetchAndShowForm. If all three are null,
            // error() throws an IllegalStateException.
            val result = showForm ?: fetchAndShowForm ?: showValues
                ?: error("failedToParseParams")
            // The structure is closed only after a result has been chosen.
            compositeDecoder.endStructure(descriptor)
            return result
        }

        override fun serialize(encoder: Encoder, value: DynamicFormParams) {
            // All three slots are always written, and the safe casts turn the non-matching ones
            // into null. A ShowValues value, for example, encodes as null at 0, null at 1 and the
            // value at 2.
            val compositeEncoder = encoder.beginStructure(descriptor)
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                0,
                DynamicFormParams.ShowForm.serializer(),
                value as? DynamicFormParams.ShowForm
            )
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                DynamicFormParams.FetchAndShowForm.serializer(),
                value as? DynamicFormParams.FetchAndShowForm
            )
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                2,
                DynamicFormParams.ShowValues.serializer(),
                value as? DynamicFormParams.ShowValues
            )
            compositeEncoder.endStructure(descriptor)
        }
    }

    /**
     * References are either a literal string or an integer text id.
     */
    @Serializable
    sealed class DynamicFormStringRef {
        @Serializable
        data class StringRef(
            val text: String
        ) : DynamicFormStringRef()

        @Serializable
        data class StringResRef(
            val textId: Int
        ) : DynamicFormStringRef()
    }
}
