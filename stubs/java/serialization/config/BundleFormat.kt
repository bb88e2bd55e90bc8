// Stand-in for a kotlinx-serialization Android Bundle format library (not served here): a value is
// stored in the Bundle as its JSON text under one key.
package serialization.config

import android.os.Bundle
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class BundleFormat(configuration: ParcelableConfiguration) {
    internal val json = Json { serializersModule = configuration.serializersModule }
}

private const val KEY = "value"

@OptIn(InternalSerializationApi::class)
fun <T : Any> encodeToBundle(format: BundleFormat, value: T, kClass: KClass<T>): Bundle =
    Bundle().apply { putString(KEY, format.json.encodeToString(kClass.serializer(), value)) }

@OptIn(InternalSerializationApi::class)
fun <T : Any> decodeFromBundle(format: BundleFormat, bundle: Bundle, kClass: KClass<T>, flags: Int): T =
    format.json.decodeFromString(kClass.serializer(), requireNotNull(bundle.getString(KEY)))
