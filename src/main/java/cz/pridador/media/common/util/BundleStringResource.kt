/*
 * Stores a StringResource in a Bundle as a nested Bundle under a key, and reads it back. Both
 * directions use the same BundleSerializers configuration.
 */
package cz.pridador.media.common.util

import android.os.Bundle
import cz.pridador.base.utils.resource.StringResource
import serialization.config.BundleDecoderConfig
import serialization.config.BundleSerializers
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

/**
 * Extension functions to be able to easily encode StringResources to Bundle and decode them back from Bundle.
 */

fun Bundle.getStringResource(key: String): StringResource? {
    // A missing key, or a key that holds no Bundle, gives null without decoding.
    return this.getBundle(key)?.let {
        decodeFromBundle(
            BundleDecoderConfig(BundleSerializers),
            it,
            StringResource::class,
            0
        )
    }
}


fun Bundle.putStringResource(key: String, value: StringResource): Bundle {
    // Returns the same receiver Bundle, so calls can be chained.
    return this.apply {
        putBundle(
            key, encodeToBundle(
                BundleDecoderConfig(BundleSerializers),
                value,
                StringResource::class
            )
        )
    }
}
