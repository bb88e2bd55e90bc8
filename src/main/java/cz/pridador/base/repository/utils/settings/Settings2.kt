/*
 * Thin wrapper around a Settings store that forwards every read, write, removal and clear straight
 * to it. It adds serializer-based encode and decode calls and string-set and boolean-map helpers
 * taken from extension functions. Most primitive types come as a pair of getters: one takes a
 * default, and the other returns null for an absent key. No state is kept here beyond the wrapped
 * store, so several wrappers over one store see the same data.
 */
package cz.pridador.base.repository.utils.settings

import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValue
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue
import cz.pridador.base.utils.ktx.getBooleanMap
import cz.pridador.base.utils.ktx.getStringSet
import cz.pridador.base.utils.ktx.getStringSetOrNull
import cz.pridador.base.utils.ktx.putBooleanMap
import cz.pridador.base.utils.ktx.putStringSet
import kotlinx.serialization.KSerializer

class Settings2(
    private val settings: Settings,
) {
    /**
     * After clear, size is 0, so a SharedPreferencesSettings later built on this store's name runs
     * its migration copy again.
     */
    fun clear() = settings.clear()

    /**
     * Decodes the value stored under key with the given serializer, handing defaultValue to the
     * library call.
     */
    fun <T> decodeValue(
        serializer: KSerializer<T>,
        key: String,
        defaultValue: T,
    ): T = settings.decodeValue(serializer, key, defaultValue)

    fun <T> decodeValueOrNull(
        serializer: KSerializer<T>,
        key: String,
    ): T? = settings.decodeValueOrNull(serializer, key)

    /**
     * Writes value under key through the given serializer. Read it back with decodeValue or
     * decodeValueOrNull using the same serializer.
     */
    fun <T> encodeValue(
        serializer: KSerializer<T>,
        key: String,
        value: T,
    ) = settings.encodeValue(serializer, key, value)

    fun getBoolean(
        key: String,
        defaultValue: Boolean = false,
    ): Boolean = settings.getBoolean(key, defaultValue)

    fun getBooleanMap(
        key: String,
        defValue: Map<String, Boolean>,
    ): Map<String, Boolean> = settings.getBooleanMap(key, defValue)

    /**
     * Unlike getBoolean, this lets callers tell an absent key from a stored false.
     */
    fun getBooleanOrNull(key: String): Boolean? = settings.getBooleanOrNull(key)

    fun getDouble(
        key: String,
        defaultValue: Double = 0.0,
    ): Double = settings.getDouble(key, defaultValue)

    fun getDoubleOrNull(key: String): Double? = settings.getDoubleOrNull(key)

    fun getFloat(
        key: String,
        defaultValue: Float = 0f,
    ): Float = settings.getFloat(key, defaultValue)

    fun getFloatOrNull(key: String): Float? = settings.getFloatOrNull(key)

    fun getInt(
        key: String,
        defaultValue: Int = 0,
    ): Int = settings.getInt(key, defaultValue)

    fun getIntOrNull(key: String): Int? = settings.getIntOrNull(key)

    /**
     * Delegating to the property reference reads the store on every access, so the set reflects
     * the store's current contents rather than a snapshot.
     */
    val keys: Set<String> by settings::keys

    fun getLong(
        key: String,
        defaultValue: Long = 0L,
    ): Long = settings.getLong(key, defaultValue)

    fun getLongOrNull(key: String): Long? = settings.getLongOrNull(key)

    /**
     * Read on each access. SharedPreferencesSettings compares it with 0 to decide whether to
     * migrate.
     */
    val size: Int by settings::size

    fun getString(
        key: String,
        defaultValue: String = "",
    ): String = settings.getString(key, defaultValue)

    fun getStringOrNull(key: String): String? = settings.getStringOrNull(key)

    /**
     * The set encoding is defined by the getStringSet and putStringSet extensions, so read and
     * write sets through this pair.
     */
    fun getStringSet(
        key: String,
        defValue: Set<String>,
    ): Set<String> = settings.getStringSet(key, defValue)

    fun getStringSetOrNull(key: String): Set<String>? = settings.getStringSetOrNull(key)

    fun hasKey(key: String): Boolean = settings.hasKey(key)

    fun putBoolean(
        key: String,
        value: Boolean,
    ) = settings.putBoolean(key, value)

    /**
     * Stored in the form read back by getBooleanMap, so use that pair together.
     */
    fun putBooleanMap(
        key: String,
        value: Map<String, Boolean>,
    ) = settings.putBooleanMap(key, value)

    fun putDouble(
        key: String,
        value: Double,
    ) = settings.putDouble(key, value)

    fun putFloat(
        key: String,
        value: Float,
    ) = settings.putFloat(key, value)

    fun putInt(
        key: String,
        value: Int,
    ) = settings.putInt(key, value)

    fun putLong(
        key: String,
        value: Long,
    ) = settings.putLong(key, value)

    fun putString(
        key: String,
        value: String,
    ) = settings.putString(key, value)

    fun putStringSet(
        key: String,
        value: Set<String>,
    ) = settings.putStringSet(key, value)

    fun remove(key: String) {
        settings.remove(key)
    }
}
