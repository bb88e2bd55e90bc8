/*
 * Stores a StringResource in the Bundle as a nested Bundle under key, encoded with a config built
 * from BundleSerializers.
 */
package app.bundle

import android.os.Bundle

import cz.pridador.base.utils.resource.StringResource

import serialization.config.BundleDecoderConfig
import serialization.config.encodeToBundle
import serialization.config.BundleSerializers

fun Bundle.putStringResource(key: String, value: StringResource): Bundle {
    val config = BundleDecoderConfig(BundleSerializers)
    val data = encodeToBundle(config, value, StringResource::class)
    putBundle(key, data)
    // Returns the receiver so further puts can be chained.
    return this
}
