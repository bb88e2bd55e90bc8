package app.cookies

import okhttp3.Cookie

/**
 * Thread-safe in-memory cache for the current process lifetime.
 * Values are not persisted to disk; restarting the application clears them.
 *
 * Synchronization is done by synchronizing on [cookies] object.
 */
internal class InMemoryCookieStore : CookieStore {

    private val cookies = HashSet<DecoratedCookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        // Wrapping happens outside the lock to keep the locked section short.
        val decoreatedCookies = DecoratedCookie.decorateAll(cookies)
        synchronized(this.cookies) {
            for (cookie in decoreatedCookies) {
                // HashSet.add keeps an existing equal element, so the old entry is removed first
                // to store the newer cookie.
                this.cookies.remove(cookie)
                this.cookies.add(cookie)
            }
        }
    }

    override fun getListOfAll(): List<Cookie> {
        val all = ArrayList<Cookie>()
        synchronized(cookies) {
            for (cookie in cookies) {
                all.add(cookie.cookie)
            }
        }
        // This returns a copy, so callers may iterate without holding the lock.
        return all
    }

    override fun removeAll(cookiesToRemove: List<Cookie>) {
        synchronized(cookies) {
            cookies.removeAll(DecoratedCookie.decorateAll(cookiesToRemove))
        }
    }

    override fun clear() {
        synchronized(cookies) {
            cookies.clear()
        }
    }
}
