package serialization.config

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Configuration for parcelable serialization.
 *
 * @property serializersModule specifies the collection of classes with context serializers.
 *
 * @see EmptySerializersModule
 * @see SerializersModule
 */
data class ParcelableConfiguration(val serializersModule: SerializersModule = EmptySerializersModule)
