package app.cookies

import okhttp3.Cookie

/**
 * Contract for a cookie store.
 */
interface CookieStore {

    /**
     * Adds the given cookies.
     */
    fun addAll(cookies: Collection<Cookie>)

    /**
     * Provides a snapshot of all stored cookies.
     */
    fun getListOfAll(): List<Cookie>

    /**
     * Removes specific cookies (matched by semantic equality).
     */
    fun removeAll(cookiesToRemove: List<Cookie>)

    /**
     * Removes all stored cookies.
     */
    fun clear()
}
