package kotlinx.serialization.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

interface z_2<T> : KSerializer<T> {
  fun childSerializers(): Array<KSerializer<*>>

  override fun deserialize(decoder: Decoder): T

  override val descriptor: SerialDescriptor

  override fun serialize(encoder: Encoder, value: T)

  /**
   * Overriders return one serializer per type parameter; the others inherit the shared default
   * of an empty array.
   */
  fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
