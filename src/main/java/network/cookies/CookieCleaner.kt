/*
 * Abstracts cookie removal as a suspend call, so callers need a coroutine.
 */
package network.cookies

interface CookieCleaner {
    /**
     * Deletes cookies.
     */
    suspend fun clearCookies()
}
