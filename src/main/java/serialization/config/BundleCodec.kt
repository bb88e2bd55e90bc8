/*
 * Turns a serializable value into a Bundle and back. To encode, the value is written into a pooled
 * Parcel by ParcelEncoder, and the parcel's raw bytes are stored under one key of a new Bundle. To
 * decode, those bytes are copied into a fresh parcel, which is rewound and read with
 * ParcelDecoder. Serializers are looked up in the format's module, by class or by type. The
 * top-level functions and the aliases only forward to the codec.
 */
package serialization.config

import android.os.Bundle
import android.os.Parcel
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer

/**
 * Puts a serializable value into a Bundle and takes it back out, with the serializers of
 * [format]. The value is written as by [ParcelEncoder] and the Bundle holds those bytes, so it
 * carries only plain data.
 */
class BundleCodec(val format: BundleSerializers) {

    fun <T : Any> encodeToBundle(value: T, kClass: KClass<T>): Bundle = encodeToBundle(value, serializer(kClass))

    fun <T> encodeToBundle(value: T, type: KType): Bundle = encodeToBundle(value, serializer<T>(type))

    /** [flags] are the Parcelable flags of the caller's parcel; the encoded data needs none. */
    fun <T : Any> decodeFromBundle(bundle: Bundle, kClass: KClass<T>, flags: Int): T =
        decodeFromBundle(bundle, serializer(kClass))

    fun <T> decodeFromBundle(bundle: Bundle, type: KType, flags: Int): T = decodeFromBundle(bundle, serializer<T>(type))

    private fun <T> encodeToBundle(value: T, serializer: SerializationStrategy<T>): Bundle {
        val parcel = Parcel.obtain()
        try {
            // A newly obtained parcel starts empty at position 0, so marshall below yields exactly
            // this value's bytes.
            ParcelEncoder(format.serializersModule, ParcelStream(parcel)).encodeSerializableValue(serializer, value)
            return Bundle().apply { putByteArray(KEY_DATA, parcel.marshall()) }
        } finally {
            // Runs even when encoding throws, so the pooled parcel is always returned. On success,
            // marshall has already copied the bytes into the Bundle.
            parcel.recycle()
        }
    }

    private fun <T> decodeFromBundle(bundle: Bundle, deserializer: DeserializationStrategy<T>): T {
        // A Bundle without the key, for example one not built by encodeToBundle, fails here with
        // the expected serial name in the message, before any parcel is read.
        val data = bundle.getByteArray(KEY_DATA)
            ?: throw SerializationException("The bundle holds no encoded ${deserializer.descriptor.serialName}")
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(data, 0, data.size)
            // unmarshall leaves the position at the end of the data, so without this rewind the
            // decoder would start reading past the bytes.
            parcel.setDataPosition(0)
            return ParcelDecoder(format.serializersModule, ParcelStream(parcel)).decodeSerializableValue(deserializer)
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Asks for the class with an empty type-argument list and as not nullable. The KType overload
     * below takes both the arguments and the nullability from the type.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> serializer(kClass: KClass<T>): KSerializer<T> =
        format.serializersModule.serializer(kClass, emptyList(), false) as KSerializer<T>

    @Suppress("UNCHECKED_CAST")
    private fun <T> serializer(type: KType): KSerializer<T> = format.serializersModule.serializer(type) as KSerializer<T>

    private companion object {
        // The one key the encoded bytes are stored under; encoding and decoding must use the same
        // key.
        const val KEY_DATA = "serialization.config.data"
    }
}

/** The names the Bundle codec goes by in the callers. */
typealias f_2 = BundleCodec
typealias BundleDecoderConfig = BundleCodec
typealias BundleFormat = BundleCodec

fun <T : Any> encodeToBundle(codec: BundleCodec, value: T, kClass: KClass<T>): Bundle = codec.encodeToBundle(value, kClass)

fun <T> encodeToBundle(codec: BundleCodec, value: T, type: KType): Bundle = codec.encodeToBundle(value, type)

fun <T : Any> decodeFromBundle(codec: BundleCodec, bundle: Bundle, kClass: KClass<T>, flags: Int): T =
    codec.decodeFromBundle(bundle, kClass, flags)

fun <T> decodeFromBundle(codec: BundleCodec, bundle: Bundle, type: KType, flags: Int): T =
    codec.decodeFromBundle(bundle, type, flags)
