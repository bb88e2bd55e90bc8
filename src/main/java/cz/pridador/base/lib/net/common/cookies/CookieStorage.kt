package cz.pridador.base.lib.net.common.cookies

/**
 * Represents a storage for cookies
 */
interface CookieStorage<T> {

    /**
     * Loads all saved [T]
     */
    fun loadAll(): List<T>

    /**
     * Removes provided [cookies]
     */
    fun removeAll(cookies: Collection<T>)

    /**
     * Clears all stored [T]
     */
    fun clear()
}
