package serialization.config

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Reads back from a Parcel what [ParcelEncoder] wrote, in the same order.
 */
class ParcelDecoder(
    override val serializersModule: SerializersModule,
    private val stream: ParcelStream,
) : AbstractDecoder() {

    private val parcel get() = stream.parcel

    /** For each structure being read: whether its next element's index is still unread, and whether its end was read. */
    private val structures = ArrayDeque<BooleanArray>()

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder =
        this.also { structures.addLast(booleanArrayOf(true, false)) }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        parcel.readInt().let {
            structures.lastOrNull()?.set(0, false)
            if (it == ParcelEncoder.END) CompositeDecoder.DECODE_DONE.also { structures.lastOrNull()?.set(1, true) } else it
        }

    /**
     * A serializer may read its elements in their written order without asking for their indexes
     * (DynamicFormParams does): then each element's index, and the structure's end, are skipped here.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>, previousValue: T?): T {
        structures.lastOrNull()?.let { if (it[0]) parcel.readInt(); it[0] = true }
        return super.decodeSerializableValue(deserializer, previousValue)
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        if (structures.removeLastOrNull()?.get(1) == false) parcel.readInt()
    }

    override fun decodeNotNullMark(): Boolean = parcel.readByte() != 0.toByte()

    override fun decodeBoolean(): Boolean = parcel.readByte() != 0.toByte()

    override fun decodeByte(): Byte = parcel.readByte()

    override fun decodeShort(): Short = parcel.readInt().toShort()

    override fun decodeInt(): Int = parcel.readInt()

    override fun decodeLong(): Long = parcel.readLong()

    override fun decodeFloat(): Float = parcel.readFloat()

    override fun decodeDouble(): Double = parcel.readDouble()

    override fun decodeChar(): Char = parcel.readInt().toChar()

    override fun decodeString(): String =
        parcel.readString() ?: throw SerializationException("Expected a string in the parcel, found none")

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = parcel.readInt().also {
        if (it !in 0 until enumDescriptor.elementsCount) {
            throw SerializationException("${enumDescriptor.serialName} has no constant at index $it")
        }
    }
}

typealias j_2 = ParcelDecoder
