package serialization.config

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

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        parcel.readInt().let { if (it == ParcelEncoder.END) CompositeDecoder.DECODE_DONE else it }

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
