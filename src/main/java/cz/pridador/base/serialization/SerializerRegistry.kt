/*
 * Serializes a value from a fixed set of classes as a two-element structure: element 0 holds a
 * serial name, and element 1 holds the value encoded by that class's serializer. When writing,
 * each registered entry whose KClass accepts the value emits its serializer's serial name and then
 * the value. When reading, element 0 picks the first entry with a matching serial name, and
 * element 1 is then decoded with that entry's serializer. Subclasses supply the descriptor name
 * and the entry list.
 */
package cz.pridador.base.serialization

import kotlin.reflect.KClass
import kotlin.reflect.safeCast
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * Serializer providing support for sealed classes.
 */
abstract class SerializerRegistry<T : Any>(name: String, private val classes: List<Entry<out T>>) : KSerializer<T> {
    /**
     * Both elements are optional, so formats may omit them.
     */
    override val descriptor: SerialDescriptor = sealedClassDescriptor(name)

    private fun sealedClassDescriptor(name: String): SerialDescriptor =
        buildClassSerialDescriptor(name) {
            element("serialName", serializer<String>().descriptor, isOptional = true)
            element("value", buildClassSerialDescriptor("polymorphic-$name"), isOptional = true)
        }

    fun <S : Any> CompositeEncoder.encode(
        descriptor: SerialDescriptor,
        klass: Entry<S>,
        value: Any,
    ) {
        // safeCast yields null when the value is not an instance, which is why the serializer is
        // wrapped as nullable.
        encodeNullableSerializableElement(
            descriptor,
            1,
            klass.serializer.nullable,
            klass.klass.safeCast(value)
        )
    }

    private fun encodeSealed(
        encoder: Encoder,
        target: SerialDescriptor,
        serializers: Collection<Entry<out T>>,
        value: Any
    ) {
        val composite = encoder.beginStructure(target)
        // Every matching entry writes a name-and-value pair, and when nothing matches the
        // structure stays empty.
        serializers.withIndex().forEach { (_, entry) ->
            if (entry.klass.safeCast(value) != null) {
                composite.encodeStringElement(
                    target,
                    0,
                    entry.serializer.descriptor.serialName
                )
                composite.encode(target, entry, value)
            }
        }
        composite.endStructure(target)
    }

    override fun serialize(encoder: Encoder, value: T) = encodeSealed(encoder, descriptor, classes, value)

    fun <S : Any> CompositeDecoder.decode(
        descriptor: SerialDescriptor,
        idx: Int,
        strategy: KSerializer<S>
    ): S? = decodeNullableSerializableElement(descriptor, idx, strategy.nullable, null)

    fun Decoder.decodeSealed(
        descriptor: SerialDescriptor,
        serializers: List<Entry<out T>>
    ): T {
        val composite = beginStructure(descriptor)
        var value: T? = null
        var entry: Entry<out Any>? = null
        // The value element can only be decoded after the name element, because it relies on the
        // entry chosen there. If the value comes first or the name is unknown, the value stays
        // null.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    val serialName = composite.decodeStringElement(descriptor, 0)
                    entry = serializers.firstOrNull {
                        it.serializer.descriptor.serialName == serialName
                    }
                }
                1 -> {
                    value = if (entry != null) {
                        // This unchecked cast relies on the entry's serializer producing a T.
                        composite.decode(descriptor, 1, entry.serializer as KSerializer<T>)
                    } else {
                        null
                    }
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index: $index")
            }
        }
        composite.endStructure(descriptor)
        // A missing name, an unknown name or a null value all end with this error.
        return value ?: error("Serializer not found")
    }

    override fun deserialize(decoder: Decoder): T = decoder.decodeSealed(descriptor, classes)

    /**
     * Pairs a class, used for the instance check, with the serializer whose serial name identifies
     * it.
     */
    class Entry<T : Any>(val klass: KClass<T>, val serializer: KSerializer<T>)
}
