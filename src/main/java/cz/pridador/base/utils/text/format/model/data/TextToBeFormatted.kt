/*
 * Holds a text together with named actions, and can be built from the response model by converting
 * each action with toData. Its custom serializer writes the actions map as two parallel lists, one
 * of keys and one of values, instead of as a map. Deserializing zips the two lists back into
 * key-value pairs, so a map written by serialize comes back with the same entries.
 */
package cz.pridador.base.utils.text.format.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.text.format.model.response.TextToBeFormatted as TextToBeFormattedResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Serializable(with = TextToBeFormatted.TextToBeFormattedSerializer::class)
data class TextToBeFormatted(
    val text: String,
    val actions: Map<String, AppAction>,
) {
    /**
     * Keys are kept as they are; only the values are converted.
     */
    constructor(response: TextToBeFormattedResponse) : this(
        text = response.text,
        actions = response.actions.mapValues { it.value.toData() },
    )

    // The actions map is stored as two parallel lists of keys and values.
    object TextToBeFormattedSerializer : KSerializer<TextToBeFormatted> {

        // Elements 0, 1 and 2 declared here are the fixed indices that serialize and deserialize
        // use, so reordering these lines changes both.
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("TextToBeFormatted") {
                element<String>("text")
                element<List<String>>("actionsKeys")
                element<List<String>>("actionsValues")
            }

        override fun deserialize(decoder: Decoder): TextToBeFormatted = decoder
            .decodeStructure(descriptor) {
                // Elements are read by fixed index, so the format must supply them in the order
                // they were written. zip pairs keys with values by position and stops at the
                // shorter list, and toMap keeps the last value for a repeated key. For example,
                // keys ["a","b"] and values [x,y] give {a=x, b=y}.
                TextToBeFormatted(
                    text = decodeStringElement(descriptor, 0),
                    actions = decodeSerializableElement(
                        descriptor,
                        1,
                        ListSerializer(String.serializer())
                    ).zip(
                        decodeSerializableElement(
                            descriptor,
                            2,
                            ListSerializer(AppAction.serializer())
                        )
                    ).toMap(),
                )
            }

        override fun serialize(
            encoder: Encoder,
            value: TextToBeFormatted,
        ) {
            encoder.encodeStructure(descriptor) {
                encodeStringElement(descriptor, 0, value.text)
                // keys and values are taken from the same map, so both lists iterate in the same
                // order and position i in one matches position i in the other.
                encodeSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(String.serializer()),
                    value.actions.keys.toList()
                )
                encodeSerializableElement(
                    descriptor,
                    2,
                    ListSerializer(AppAction.serializer()),
                    value.actions.values.toList()
                )
            }
        }
    }
}
