/*
 * Stores OkHttp cookies as CookieCodec strings in a Settings store, keyed by scheme, domain, path
 * and name. saveAll writes or removes each given cookie, then waits for the CookiesManager to be
 * notified.
 */
package cz.pridador.base.web.common.cookies.persistence

import cz.pridador.base.lib.net.common.cookies.AbstractCookieStorage
import cz.pridador.base.lib.net.common.cookies.CookiesManager
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import com.russhwolf.settings.Settings

class OkHttpSharedPrefsCookiePersistor(settingsFactory: Settings.Factory, cookiesFile: String, private val syncCookiesProvider: CookiesManager) : AbstractCookieStorage<Cookie>(settingsFactory, cookiesFile) {

    @Synchronized
    fun saveAll(cookies: Collection<Cookie>) {
        settings.apply {
            cookies.forEach { cookie ->
                val key = cookie.key()
                CookieCodec.encode(cookie)?.let {
                    putString(key, it)
                } ?: remove(key)
            }
        }
        // runBlocking holds the caller, and this object's lock, until the suspending notification
        // finishes.
        runBlocking {
            syncCookiesProvider.onCookiesChanged(this@OkHttpSharedPrefsCookiePersistor)
        }
    }

    override fun String.deserialize(): Cookie {
        return checkNotNull(CookieCodec.decode(this))
    }

    public override fun Cookie.key(): String {
        return "${if (secure) "https" else "http"}://${domain}${path}|${name}"
    }

    override fun Cookie.serialize(): String {
        return CookieCodec.encode(this).orEmpty()
    }
}
