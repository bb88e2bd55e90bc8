// Stand-in for a kotlinx-serialization Parcel/Bundle format library (not served here): a value is
// written as its JSON text, into a Bundle under one key or into a Parcel as one string.
package serialization.config

import android.os.Bundle
import android.os.Parcel
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/** A format: the serializers module the values are written with. */
open class ParcelFormat(val serializersModule: SerializersModule) {
    internal val json by lazy { Json { serializersModule = this@ParcelFormat.serializersModule } }

    companion object {
        val Default = ParcelFormat(EmptySerializersModule())
    }
}

/** The app's format for bundles and parcels. */
object BundleSerializers : ParcelFormat(EmptySerializersModule()) {
    val Default: ParcelFormat get() = this
}

class BundleCodec(private val format: ParcelFormat) {

    @OptIn(InternalSerializationApi::class)
    fun <T : Any> encodeToBundle(value: T, kClass: KClass<T>): Bundle =
        Bundle().apply { putString(KEY, format.json.encodeToString(kClass.serializer(), value)) }

    @OptIn(InternalSerializationApi::class)
    fun <T : Any> decodeFromBundle(bundle: Bundle, kClass: KClass<T>, flags: Int): T =
        format.json.decodeFromString(kClass.serializer(), requireNotNull(bundle.getString(KEY)))

    private companion object {
        const val KEY = "value"
    }
}

class ParcelStream(val parcel: Parcel)

class ParcelEncoder(serializersModule: SerializersModule, private val stream: ParcelStream) {
    private val json = Json { this.serializersModule = serializersModule }

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        stream.parcel.writeString(json.encodeToString(serializer, value))
    }

    /** The serializer is one for nullable values; a null is written as JSON null. */
    fun <T> encodeNullableSerializableValue(serializer: SerializationStrategy<T>, value: T) =
        encodeSerializableValue(serializer, value)
}

class ParcelDecoder(serializersModule: SerializersModule, private val stream: ParcelStream) {
    private val json = Json { this.serializersModule = serializersModule }

    fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        json.decodeFromString(deserializer, requireNotNull(stream.parcel.readString()))

    /** The deserializer is one for nullable values, as the encoder's serializer was. */
    fun <T> decodeNullableSerializableValue(deserializer: DeserializationStrategy<T>): T =
        decodeSerializableValue(deserializer)
}
