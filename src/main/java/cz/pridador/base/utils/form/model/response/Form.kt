/*
 * Converts a form response to and from serialized data with a hand-written serializer that accepts
 * alternative field spellings. Decoding reads up to eight optional elements in any order into
 * local variables and builds the Form only after the structure ends. A missing meta object is
 * rebuilt from loose href, rel and method fields, and validity falls back from isValid to
 * isFormValid to true. The values list goes through a JSON-content selector keyed on itemType when
 * the format is JSON, and through a class-keyed registry otherwise; encoding makes the same
 * choice.
 */
package cz.pridador.base.utils.form.model.response

import cz.pridador.base.serialization.SerializerRegistry
import cz.pridador.base.utils.navigation.model.response.Meta
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The annotation binds FormSerializer, so the plugin's generated structure is not used. Every
 * constructor argument except meta has a default: no values, valid, no title.
 */
@Serializable(Form.FormSerializer::class)
public class Form(
    public val meta: Meta,
    public val values: List<Value<*>> = emptyList(),
    public val isValid: Boolean = true,
    public val title: String? = null,
) {

    public class FormSerializer : KSerializer<Form> {

        /**
         * Elements get indices 0 to 7 in declaration order, and both deserialize and serialize
         * hard-code those numbers. Reordering or inserting an element here means updating both
         * when branches and every encode call.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Form") {
            element<String>("title", isOptional = true)
            element<Boolean>("isValid", isOptional = true)
            element<Boolean>("isFormValid", isOptional = true)
            // The descriptor always describes values with the registry serializer, even when the
            // JSON path decodes them with ValueJsonSerializer.
            element("value", ListSerializer(ValueSerializer).descriptor, isOptional = true)
            element<Meta>("meta", isOptional = true)
            element<String>("href", isOptional = true)
            element<List<String>>("rel", isOptional = true)
            element<String>("method", isOptional = true)
        }

        override fun deserialize(decoder: Decoder): Form {
            return decoder.decodeStructure(descriptor) {
                var title: String? = null
                var isValid: Boolean? = null
                var isFormValid: Boolean? = null
                var values: List<Value<*>>? = null
                var meta: Meta? = null
                // Backup href, rel and method in case meta doesn't exist
                var href: String? = null
                var rel: List<String>? = null
                var method: String? = null
                // Missing elements leave their variable null. If an element appears twice, the
                // later value overwrites the earlier one.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // Each element is decoded as nullable, so an explicit null in the input
                        // has the same effect as an absent field.
                        0 -> title = decodeNullableSerializableElement(
                            descriptor, index, String.serializer().nullable
                        )

                        1 -> isValid = decodeNullableSerializableElement(
                            descriptor, index, Boolean.serializer().nullable
                        )

                        2 -> isFormValid = decodeNullableSerializableElement(
                            descriptor, index, Boolean.serializer().nullable
                        )

                        // JSON decoders get ValueJsonSerializer, which inspects each object's
                        // itemType. Other formats use the registry in ValueSerializer.
                        3 -> values = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(
                                if (decoder is JsonDecoder) ValueJsonSerializer else ValueSerializer
                            ).nullable
                        )

                        4 -> meta = decodeNullableSerializableElement(
                            descriptor, index, Meta.serializer().nullable
                        )

                        5 -> href = decodeNullableSerializableElement(
                            descriptor, index, String.serializer().nullable
                        )

                        6 -> rel = decodeNullableSerializableElement(
                            descriptor, index, ListSerializer(String.serializer()).nullable
                        )

                        7 -> method = decodeNullableSerializableElement(
                            descriptor, index, String.serializer().nullable
                        )

                        else -> error("Unexpected index: $index")
                    }
                }
                // A decoded meta wins outright. Without it, href falls back to a placeholder and
                // rel is kept. Validity takes isValid, then isFormValid, then true; for example,
                // isValid absent and isFormValid false yields false.
                Form(
                    meta ?: Meta(
                        href = href ?: "www.shop.example/MissingHref",
                        method = if (rel?.contains("multipart") == true) {
                            // When rel contains "multipart", method is dropped. For example, rel
                            // ["self","multipart"] with method "POST" gives Meta with method null.
                            // Comparing with == true also handles a null rel, which leaves method
                            // unchanged.
                            null
                        } else {
                            method
                        },
                        rel = rel
                    ),
                    values.orEmpty(),
                    isValid ?: isFormValid ?: true,
                    title
                )
            }
        }

        /**
         * Only title, isValid, values and meta carry data. The alias slots (isFormValid, href,
         * rel, method) are always passed null, so a round trip keeps that information only inside
         * meta.
         */
        override fun serialize(encoder: Encoder, value: Form) {
            encoder.encodeStructure(descriptor) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
                encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.isValid)
                encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), null) // isFormValid null
                encodeNullableSerializableElement(
                    descriptor,
                    3,
                    ListSerializer(
                        if (encoder is JsonEncoder) ValueJsonSerializer else ValueSerializer
                    ),
                    value.values
                )
                // meta is never null on the model, so a meta that was synthesized during decoding,
                // including the placeholder href, is written back as a real meta object.
                encodeNullableSerializableElement(descriptor, 4, Meta.serializer(), value.meta)
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), null) // href null
                encodeNullableSerializableElement(
                    descriptor,
                    6,
                    ListSerializer(String.serializer()),
                    null
                ) // rel null
                encodeNullableSerializableElement(descriptor, 7, String.serializer(), null) // method null
            }
        }
    }

    /**
     * Pairs each Value subtype with its generated serializer. It is used for non-JSON formats and
     * supplies the values descriptor.
     */
    public object ValueSerializer : SerializerRegistry<Value<*>>(
        "cz.pridador.base.utils.form.model.response.Value",
        listOf(
            SerializerRegistry.Entry(DateTimeValue::class, DateTimeValue.serializer()),
            SerializerRegistry.Entry(AttachmentValue::class, AttachmentValue.serializer()),
            SerializerRegistry.Entry(SetValue::class, SetValue.serializer()),
            SerializerRegistry.Entry(IntegerValue::class, IntegerValue.serializer()),
            SerializerRegistry.Entry(TextValue::class, TextValue.serializer()),
            SerializerRegistry.Entry(BooleanValue::class, BooleanValue.serializer()),
            SerializerRegistry.Entry(FormArrayValue::class, FormArrayValue.serializer()),
            SerializerRegistry.Entry(DecimalValue::class, DecimalValue.serializer()),
            SerializerRegistry.Entry(BlobAttachmentValue::class, BlobAttachmentValue.serializer()),
        )
    )

    /**
     * Picks a concrete serializer by reading fields of the raw JSON object before decoding it.
     */
    public object ValueJsonSerializer : JsonContentPolymorphicSerializer<Value<*>>(Value::class) {
        @Suppress("CyclomaticComplexMethod", "UNCHECKED_CAST")
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Value<*>> {
            val jsonObject = element.jsonObject
            // jsonObject and jsonPrimitive throw if the element is not an object or the field is
            // not a primitive. An absent itemType becomes null and falls to the else branch, which
            // throws.
            val itemType = jsonObject["itemType"]?.jsonPrimitive?.content
            val semanticItemType = jsonObject["semanticItemType"]?.jsonPrimitive?.content
            return when {
                // This check must come before the plain "string" branch. itemType "string" with
                // semanticItemType "date" yields DateTimeValue, while "string" with any other or
                // no semanticItemType reaches TextValue.
                itemType == "dateTime" || (itemType == "string" && semanticItemType == "date") ->
                    DateTimeValue.serializer()

                itemType == "attachments" -> AttachmentValue.serializer()
                itemType == "set" -> SetValue.serializer()
                itemType == "integer" -> IntegerValue.serializer()
                itemType == "string" || itemType == "submitButton" -> TextValue.serializer()
                itemType == "boolean" -> BooleanValue.serializer()
                itemType == "objectArray" -> FormArrayValue.serializer()
                itemType == "decimal" -> DecimalValue.serializer()
                // The cast widens this serializer's declared type to the function's return type;
                // unlike the other branches, this one needs it explicitly.
                itemType == "blobAttachment" -> BlobAttachmentValue.serializer() as DeserializationStrategy<Value<*>>
                else -> throw IllegalArgumentException("Unknown itemType: $itemType")
            }
        }
    }

    // The plugin gives the companion serializer(), which returns a new FormSerializer.
    public companion object
}
