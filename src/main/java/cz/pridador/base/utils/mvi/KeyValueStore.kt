package cz.pridador.base.utils.mvi

/**
 * A simple generic interface for a key-value cache.
 *
 * The use of generics `<T>` in the `set` and `get` methods allows storing
 * and retrieving any data type without the need for explicit type casting.
 */
interface KeyValueStore {
    /**
     * Sets a cached value for a given key.
     *
     * @param key The unique identifier for the cached value.
     * @param value The data to be cached.
     */
    fun <T> set(key: String, value: T)

    /**
     * Retrieves a cached value for a given key.
     *
     * @param key The unique identifier for the cached value.
     * @return The cached value.
     */
    fun <T> get(key: String): T
}
