/*
 * Wraps one Bundle that callers fill through the typed param overloads and then read from the
 * public bundle property. A repeated key overwrites the earlier value.
 */
package params.bundle

import android.os.Bundle

class BundleBuilder {
    val bundle = Bundle()

    fun param(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Bundle) {
        bundle.putBundle(key, value)
    }

    fun param(key: String, value: Array<Bundle>) {
        bundle.putParcelableArray(key, value)
    }
}
