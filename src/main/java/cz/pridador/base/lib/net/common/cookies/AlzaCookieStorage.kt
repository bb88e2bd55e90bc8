/*
 * Keeps the HTTP client's cookies in an in-memory list guarded by a mutex and mirrors changes into
 * a settings-backed store, which seeds the list at construction. Incoming cookies are normalised
 * and replace same-named cookies that match the request URL. Reads purge expired cookies lazily,
 * using nextExpiry as the earliest known expiry, and append platform, density and network defaults
 * that the server has not set. Authorization events other than AuthorizedEvent wipe the cookies,
 * and change notifications from other stores reload the list from persistence.
 */
package cz.pridador.base.lib.net.common.cookies

import com.russhwolf.settings.Settings

import auth.AuthorizationListener
import app.configuration.ConfigurationProvider
import network.cookies.CookieCleaner
import io.ktor.client.features.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.parseServerSetCookieHeader
import io.ktor.util.date.GMTDate
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.min

class AlzaCookieStorage(
    configurationProvider: ConfigurationProvider,
    settingsFactory: Settings.Factory,
    syncCookiesProvider: CookiesManager,
) : CookiesStorage,
    CookieCleaner,
    AuthorizationListener,
    CookieChangeListener {

    /**
     * Every method except init touches this list only while holding the mutex.
     */
    private val cookies = mutableListOf<Cookie>()
    private val persistence = SettingsCookieStorage(
        settingsFactory,
        "CookiesPersistence",
        syncCookiesProvider,
    )
    private val mutex = Mutex()
    /**
     * Starting at 0 makes the first get run cleanup, which computes the real earliest expiry.
     */
    private var nextExpiry = 0L
    private val defaultCookieProvider = CookieHeaders(configurationProvider)

    init {
        syncCookiesProvider.setKtorListener(this)
        // Persisted cookies are loaded with their extensions dropped.
        cookies.addAll(persistence.loadAll().map { it.copy(extensions = emptyMap()) })
    }

    override suspend fun addCookie(
        requestUrl: Url,
        cookie: Cookie,
    ): Unit = mutex.withLock {
        @Suppress("NAME_SHADOWING")
        var cookie = cookie

        if (cookie.name.isBlank()) return@withLock

        // A VZTX cookie with the value "0" is stored with an empty value.
        if (cookie.name.equals(
                "VZTX",
                true
            ) && cookie.value.contentEquals("0")
        ) {
            cookie = cookie.copy(value = "")
        }
        // A leading dot is stripped, so ".example.com" is stored as "example.com".
        val ndomain = cookie.domain?.removePrefix(".")
        cookie = cookie.copy(domain = ndomain)

        // When a same-named cookie was replaced, the store is rewritten from the whole list.
        // Otherwise only the new cookie is appended.
        val clear = cookies.removeAll { it.name == cookie.name && it.matches(requestUrl) }
        val fillCookie = fillDefaults(cookie, requestUrl)
        cookies.add(fillCookie)
        if (clear) {
            persistence.clear()
            persistence.saveAll(cookies)
        } else {
            persistence.saveAll(listOf(fillCookie))
        }
        persistence.saveAll(cookies)

        // This only lowers nextExpiry. For example, a stored 5000 and a new expiry of 3000 give
        // 3000, while 7000 leaves it at 5000.
        cookie.expires?.let { expires ->
            if (nextExpiry > expires.timestamp) {
                nextExpiry = expires.timestamp
            }
        }
    }

    override suspend fun authorizationChanged(event: AuthorizationListener.AuthorizationEvent) {
        // VZTX cookies are read from persistence, not from the in-memory list.
        if (event is AuthorizationListener.AuthorizationEvent.AuthorizedEvent) return
        mutex.withLock {
            val vztxCookies = persistence.loadAll().filterTo(mutableListOf()) { cookie ->
                cookie.name.equals("VZTX", ignoreCase = true)
            }
            cookies.clear()
            persistence.clear()
            // UnauthorizedEvent clears everything, while other non-authorized events keep the VZTX
            // cookies.
            if (vztxCookies.isNotEmpty() && event != AuthorizationListener.AuthorizationEvent.UnauthorizedEvent) {
                cookies.addAll(vztxCookies)
                persistence.saveAll(vztxCookies)
            }
        }
    }

    override fun close() = Unit

    override suspend fun clearCookies() = mutex.withLock {
        cookies.clear()
        persistence.clear()
    }

    override suspend fun get(requestUrl: Url) = mutex.withLock {
        val date = GMTDate()

        if (date.timestamp >= nextExpiry) {
            cleanup(date.timestamp)
        }

        val list = cookies.filterTo(mutableListOf()) { it.matches(requestUrl) }

        // Defaults go into a copy, so the stored list never holds them.
        addDefaultCookies(
            requestUrl, arrayOf(
                defaultCookieProvider.getPlatformCookieValue(),
                defaultCookieProvider.getDensityCookieValue(),
                defaultCookieProvider.getNetworkCookieValue()
            ), ArrayList(list)
        )
    }

    private fun addDefaultCookies(
        requestUrl: Url,
        cookiesToAdd: Array<String>,
        listToAppend: ArrayList<Cookie>
    ): ArrayList<Cookie> {
        cookiesToAdd.forEach {
            val cookie = parseServerSetCookieHeader(it)
            // A stored cookie with the same name takes precedence over the default value.
            if (listToAppend.none { it.name == cookie.name }) {
                // default cookies never expire
                val forceExpiration = fillDefaults(cookie, requestUrl, false).copy(expires = GMTDate(253402300799999))
                listToAppend.add(forceExpiration)
            }
        }

        return listToAppend
    }

    private suspend fun cleanup(timestamp: Long) {
        // Cookies without an expiry are never purged, and the store is rewritten only if something
        // was removed.
        if (cookies.removeAll { it.expires != null && it.expires!!.timestamp < timestamp }) {
            persistence.clear()
            persistence.saveAll(cookies)
        }

        // The result is Long.MAX_VALUE when no cookie expires, so get skips cleanup until
        // addCookie lowers it again.
        nextExpiry = cookies.fold(Long.MAX_VALUE) { acc, cookie ->
            cookie.expires?.let { min(acc, it.timestamp) } ?: acc
        }
    }

    override suspend fun <T> onCookiesChanged(source: AbstractCookieStorage<T>) {
        // Notifications from a SettingsCookieStorage, like this class's own persistence, are
        // ignored. Other sources cause the list to be reloaded with extensions kept.
        if (source is SettingsCookieStorage) return
        mutex.withLock {
            cookies.clear()
            cookies.addAll(persistence.loadAll())
        }
    }

}
