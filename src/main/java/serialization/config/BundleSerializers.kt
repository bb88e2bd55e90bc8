package serialization.config

import kotlinx.serialization.modules.SerializersModule

/**
 * The Parcel and Bundle format: the [SerializersModule] that [ParcelEncoder], [ParcelDecoder] and
 * [BundleCodec] look serializers up in. The companion is the default format, with no context
 * serializers.
 */
open class BundleSerializers(val configuration: ParcelableConfiguration) {

    val serializersModule: SerializersModule
        get() = configuration.serializersModule

    companion object Default : BundleSerializers(ParcelableConfiguration())
}

/** The names the format goes by in the callers. */
typealias l_2 = BundleSerializers
typealias ParcelFormat = BundleSerializers
typealias BundleConfig = BundleSerializers
