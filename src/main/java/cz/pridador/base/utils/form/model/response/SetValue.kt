/*
 * Models a form field whose value is a set of strings picked from a list of options, together with
 * a hand-written kotlinx serializer for it. Reading collects elements by index, in any order, into
 * nullable locals, then builds the object with defaults that repeat the constructor's and fails if
 * itemType or name is missing. The value is carried as a list on the wire and turned into a set,
 * so ["a","a","b"] becomes {a, b}. The indices 0 to 13 are defined by the descriptor and used by
 * both deserialize and serialize, so all three must be changed together.
 */
package cz.pridador.base.utils.form.model.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

/**
 * Because a custom serializer is bound here, the constructor defaults are not applied during
 * decoding; deserialize repeats them itself.
 */
@Serializable(with = SetValue.SetValueDeserializer::class)
class SetValue(
    override val itemType: String,
    override val label: String? = null,
    override val name: String,
    override val semanticItemType: String? = "common",
    override val isHidden: Boolean = false,
    override val isValid: Boolean = true,
    override val validationError: String? = null,
    override val isRequired: Boolean = true,
    override val isEditable: Boolean = true,
    override val placeholder: String? = null,
    override val value: Set<String>? = null,
    val options: List<Option> = emptyList(),
    val max: Int = 0,
    val min: Int = 0,
) : Value<Set<String>> {

	/**
	 * One selectable entry; value is the string that can appear in the outer value set, and
	 * isEnabled becomes true when the input omits it.
	 */
	@Serializable
	class Option(val label: String, val value: String, val isEnabled: Boolean = true)

	/**
	 * Handles both directions despite its name and is the serializer used for every SetValue.
	 */
	internal object SetValueDeserializer : KSerializer<SetValue> {
		override fun deserialize(decoder: Decoder): SetValue {
			// A structure has to be opened before decodeElementIndex is called and closed after
			// DECODE_DONE.
			val dec = decoder.beginStructure(descriptor)
			// Each local stays null until its key is seen, so a missing key and an explicit null
			// both fall through to the same default at construction.
			var itemType: String? = null
			var name: String? = null
			var semanticItemType: String? = null
			// Held as a list because that is the wire shape; it becomes a set only when the object
			// is built.
			var value: List<String>? = null
			var label: String? = null
			var isHidden: Boolean? = null
			var isValid: Boolean? = null
			var isRequired: Boolean? = null
			var validationError: String? = null
			var options: List<Option>? = null
			var placeholder: String? = null
			var min: Int? = null
			var max: Int? = null
			var isEditable: Boolean? = null
			while (true) {
				// Indices come from the descriptor, so key order in the input does not matter; a
				// key that appears twice keeps its last value.
				when (val index = dec.decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break
					0 -> itemType = dec.decodeStringElement(descriptor, index)
					1 -> name = dec.decodeStringElement(descriptor, index)
					2 -> semanticItemType = dec.decodeNullableSerializableElement(
						descriptor,
						index,
						String.serializer().nullable
					)
					3 -> {
						// JSON may carry either a list of strings or a single string
						value = if (decoder is JsonDecoder) {
							// The raw element is read once, so it can be tried against two shapes
							// without reading the stream again.
							val element = dec.decodeSerializableElement(descriptor, index, JsonElement.serializer())
							// runCatching turns a shape mismatch into null; for input "a" the list
							// decode fails and the string attempt below runs.
							val values = runCatching {
								decoder.json.decodeFromJsonElement(ListSerializer(String.serializer()).nullable, element)
							}
								.getOrNull()

							// The field was not a list, so the same element is read as one string and
							// wrapped, e.g. "a" becomes ["a"]. An explicit null, or a string that
							// also fails to decode, leaves value null.
							values ?: runCatching {
								decoder.json.decodeFromJsonElement(String.serializer().nullable, element)
							}
								.getOrNull()
								?.let(::listOf)
						} else {
							// Other formats accept only a list or null here, with no single-string
							// form.
							dec.decodeNullableSerializableElement(
								descriptor,
								index,
								ListSerializer(String.serializer()).nullable
							)
						}
					}
					4 -> label = dec.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
					5 -> isHidden = dec.decodeNullableSerializableElement(descriptor, index, Boolean.serializer().nullable)
					6 -> isValid = dec.decodeNullableSerializableElement(descriptor, index, Boolean.serializer().nullable)
					7 -> isRequired = dec.decodeNullableSerializableElement(descriptor, index, Boolean.serializer().nullable)
					8 -> validationError = dec.decodeNullableSerializableElement(
						descriptor,
						index,
						String.serializer().nullable
					)
					// A null or missing options list becomes an empty list at construction.
					9 -> options = dec.decodeNullableSerializableElement(
						descriptor,
						index,
						ListSerializer(Option.serializer()).nullable
					)
					10 -> placeholder = dec.decodeNullableSerializableElement(
						descriptor,
						index,
						String.serializer().nullable
					)
					11 -> min = dec.decodeNullableSerializableElement(descriptor, index, Int.serializer().nullable)
					12 -> max = dec.decodeNullableSerializableElement(descriptor, index, Int.serializer().nullable)
					13 -> isEditable = dec.decodeNullableSerializableElement(descriptor, index, Boolean.serializer().nullable)
					else -> error("Unexpected index: $index")
				}
			}

			// Closed before building, so a missing required field raises its error after the whole
			// structure has been consumed.
			dec.endStructure(descriptor)
			// Arguments are positional in constructor order, not descriptor order; for example max
			// comes before min here, while index 11 is min.
			return SetValue(
				itemType ?: error("Missing itemType"),
				label,
				name ?: error("Missing name"),
				semanticItemType ?: "common",
				isHidden ?: false,
				isValid ?: true,
				validationError,
				isRequired ?: true,
				isEditable ?: true,
				placeholder,
				value?.toSet(),
				options ?: emptyList(),
				max ?: 0,
				min ?: 0,
			)
		}

		/**
		 * Writes all fourteen elements, defaults included, so the output always carries every key
		 * the descriptor lists.
		 */
		override fun serialize(encoder: Encoder, value: SetValue) {
			val enc = encoder.beginStructure(descriptor)
			enc.encodeStringElement(descriptor, 0, value.itemType)
			enc.encodeStringElement(descriptor, 1, value.name)
			enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.semanticItemType)
			// The set is written as a list in the set's iteration order; a null value is written
			// as null.
			enc.encodeNullableSerializableElement(
				descriptor,
				3,
				ListSerializer(String.serializer()),
				value.value?.toList()
			)
			enc.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.label)
			// Non-null fields also go through the nullable path, which writes them as ordinary
			// values.
			enc.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.isHidden)
			enc.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.isValid)
			enc.encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value.isRequired)
			enc.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.validationError)
			enc.encodeNullableSerializableElement(descriptor, 9, ListSerializer(Option.serializer()), value.options)
			enc.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.placeholder)
			enc.encodeNullableSerializableElement(descriptor, 11, Int.serializer(), value.min)
			enc.encodeNullableSerializableElement(descriptor, 12, Int.serializer(), value.max)
			enc.encodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), value.isEditable)
			enc.endStructure(descriptor)
		}

		/**
		 * The order of the element calls fixes the indices 0 to 13 used by both methods above.
		 */
		override val descriptor: SerialDescriptor =
			buildClassSerialDescriptor("SetValue") {
				element("itemType", String.serializer().descriptor, annotations = listOf(), isOptional = false)
				element("name", String.serializer().descriptor, annotations = listOf(), isOptional = false)
				// Every element after the first two is optional, so input may leave any of them
				// out; itemType and name are required.
				element("semanticItemType", String.serializer().descriptor, annotations = listOf(), isOptional = true)
				// Declared as a list even though the JSON reader also accepts a single string for
				// this key.
				element(
					"value",
					serializer<List<String>>().descriptor,
					annotations = listOf(),
					isOptional = true
				)
				element("label", String.serializer().descriptor, annotations = listOf(), isOptional = true)
				element("isHidden", Boolean.serializer().descriptor, annotations = listOf(), isOptional = true)
				element("isValid", Boolean.serializer().descriptor, annotations = listOf(), isOptional = true)
				element("isRequired", Boolean.serializer().descriptor, annotations = listOf(), isOptional = true)
				element("validationError", String.serializer().descriptor, annotations = listOf(), isOptional = true)
				element("options", serializer<List<Option>>().descriptor, annotations = listOf(), isOptional = true)
				element("placeholder", String.serializer().descriptor, annotations = listOf(), isOptional = true)
				element("min", Int.serializer().descriptor, annotations = listOf(), isOptional = true)
				element("max", Int.serializer().descriptor, annotations = listOf(), isOptional = true)
				element("isEditable", Boolean.serializer().descriptor, annotations = listOf(), isOptional = true)
			}
	}
}
