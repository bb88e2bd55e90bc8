/*
 * Describes text to be produced later. Each subclass is one way to build a string: a resource key,
 * a key with a quantity or arguments, literal text, or a concatenation. The companion factories
 * create them, and resolve hands a value to a StringResolver. The abstract type is serialized
 * through StringResourceSerializer, a SerializerRegistry keyed by the class's qualified name.
 */
package cz.pridador.base.utils.resource

import cz.pridador.base.serialization.SerializerRegistry
import kotlinx.serialization.Serializable

@Serializable(with = StringResource.StringResourceSerializer::class)
abstract class StringResource {
    @Serializable
    data class KeyStringResource(
        val resKey: String,
        val formatArgs: List<StringResource>? = null,
    ) : StringResource()

    @Serializable
    data class KeyQuantityResource(
        val resKey: String,
        val quantity: Int
    ) : StringResource()

    @Serializable
    data class KeyQuantityFormatResource(
        val resKey: String,
        val formatArgs: List<StringResource>
    ) : StringResource()

    @Serializable
    data class TextStringResource(
        val text: String,
    ) : StringResource()

    @Serializable
    data class ConcatStringResource(
        private val res: StringResource,
        val others: ArrayList<StringResource> = arrayListOf(res),
    ) : StringResource()

    @Suppress("FunctionMinLength")
    operator fun plus(other: StringResource): StringResource {
        /**
         * Appends in place instead of copying. For a + b + c, a + b creates a concatenation with
         * others [a, b], and adding c changes that same object to [a, b, c].
         */
        val result = this as? ConcatStringResource ?: ConcatStringResource(this)
        result.others.add(other)

        return result
    }

    object StringResourceSerializer : SerializerRegistry<StringResource>(
        "cz.pridador.base.utils.resource.StringResource",
        serializers
    )

    companion object {
        fun fromQuantity(resKey: String, quantity: Int): StringResource = KeyQuantityResource(resKey, quantity)

        fun fromResKey(resKey: String): StringResource = KeyStringResource(resKey)

        fun fromResKeyFormat(resKey: String, vararg formatArgs: StringResource): StringResource =
            KeyStringResource(resKey, formatArgs.toList())

        fun fromResKeyQuantity(resKey: String, vararg formatArgs: StringResource): StringResource =
            KeyQuantityFormatResource(resKey, formatArgs.toList())

        fun fromString(text: String): StringResource = TextStringResource(text)

        fun empty(): StringResource = fromString("")

        fun String.toResource(): StringResource = fromString(this)

        fun StringResource.resolve(resolver: StringResolver): String = resolver.resolve(this)
    }
}
