/*
 * Bundle helpers: one merges many pairs into a single Bundle, and three store and read objects as
 * nested Bundles through BundleCodec over the BundleSerializers registry. The require helpers turn
 * a missing value into the IllegalArgumentException thrown by requireNotNull.
 */
package cz.pridador.base.utils.ktx

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import serialization.config.BundleCodec
import serialization.config.BundleSerializers

fun bundleOf(pairs: Iterable<Pair<String, Any?>>): Bundle {
    // Each pair becomes its own Bundle and is merged into the first with putAll, so a later
    // duplicate key wins; reduce throws on an empty iterable.
    return pairs.map { bundleOf(it) }.reduce { orig, add ->
        orig.apply {
            putAll(add)
        }
    }
}

inline fun <reified T : Any> Bundle.putAlzaParcelable(key: String, value: T?): Bundle {
    // A null value writes nothing and leaves any existing entry under the key in place.
    if (value != null) {
        val registry = BundleSerializers
        val config = BundleCodec(registry)
        putBundle(key, config.encodeToBundle(value, T::class))
    }
    return this
}

inline fun <reified T : Any> Bundle.getAlzaParcelable(key: String): T? {
    return getBundle(key)?.let {
        BundleCodec(BundleSerializers).decodeFromBundle(it, T::class, 0)
    }
}

inline fun <reified T : Any> Bundle.requireAlzaParcelable(key: String): T {
    return requireNotNull(getBundle(key)?.let {
        BundleCodec(BundleSerializers).decodeFromBundle(it, T::class, 0)
    })
}

fun Bundle.requireInt(key: String): Int {
    return requireNotNull(getInt(key))
}

fun Bundle.requireBoolean(key: String): Boolean {
    return requireNotNull(getBoolean(key))
}

fun Bundle.requireString(key: String): String {
    return requireNotNull(getString(key))
}

fun <T : Parcelable> Bundle.requireParcelableList(key: String): List<T> {
    return requireNotNull(getParcelableArrayList<T>(key)).toList()
}

fun <T : Parcelable> Bundle.requireParcelable(key: String): T {
    return requireNotNull(getParcelable<T>(key))
}
