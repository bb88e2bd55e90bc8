package serialization.config

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Writes a serializable value into a Parcel. Inside a class or collection each element is
 * preceded by its index and the structure ends with [END], so [ParcelDecoder] also reads
 * structures whose serializer leaves elements out. A nullable value is preceded by a null mark.
 */
class ParcelEncoder(
    override val serializersModule: SerializersModule,
    private val stream: ParcelStream,
) : AbstractEncoder() {

    private val parcel get() = stream.parcel

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        parcel.writeInt(index)
        return true
    }

    override fun endStructure(descriptor: SerialDescriptor) = parcel.writeInt(END)

    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder =
        beginStructure(descriptor)

    override fun encodeNotNullMark() = parcel.writeByte(1)

    override fun encodeNull() = parcel.writeByte(0)

    override fun encodeBoolean(value: Boolean) = parcel.writeByte(if (value) 1 else 0)

    override fun encodeByte(value: Byte) = parcel.writeByte(value)

    override fun encodeShort(value: Short) = parcel.writeInt(value.toInt())

    override fun encodeInt(value: Int) = parcel.writeInt(value)

    override fun encodeLong(value: Long) = parcel.writeLong(value)

    override fun encodeFloat(value: Float) = parcel.writeFloat(value)

    override fun encodeDouble(value: Double) = parcel.writeDouble(value)

    override fun encodeChar(value: Char) = parcel.writeInt(value.code)

    override fun encodeString(value: String) = parcel.writeString(value)

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = parcel.writeInt(index)

    internal companion object {
        /** Written in place of an element index where a structure ends. */
        const val END = -1
    }
}

typealias k_2 = ParcelEncoder
