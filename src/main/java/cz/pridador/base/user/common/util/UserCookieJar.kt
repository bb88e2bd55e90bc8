/*
 * OkHttp cookie jar for the user session that keeps cookies in an in-memory cache backed by a
 * settings-based persistor. It registers itself with CookiesManager to hear about cookie changes
 * made elsewhere. Outgoing requests get three extra cookies built from CookieHeaders, and incoming
 * cookies are deduplicated and filtered before storage. When authorization is lost, both the
 * WebView cookie store and this jar are cleared, and VZTX cookies are restored except on
 * UnauthorizedEvent.
 */
package cz.pridador.base.user.common.util

import android.webkit.CookieManager
import app.configuration.ConfigurationProvider
import app.cookies.InMemoryCookieStore
import auth.AuthorizationListener
import cz.pridador.base.lib.net.common.cookies.AbstractCookieStorage
import cz.pridador.base.lib.net.common.cookies.CookieChangeListener
import cz.pridador.base.lib.net.common.cookies.CookieHeaders
import cz.pridador.base.lib.net.common.cookies.CookiesManager
import cz.pridador.base.web.common.cookies.CookieJarBase
import cz.pridador.base.web.common.cookies.persistence.OkHttpSharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl
import com.russhwolf.settings.Settings

class UserCookieJar(
    configurationProvider: ConfigurationProvider,
    settingsFactory: Settings.Factory,
    syncCookiesProvider: CookiesManager
) : CookieJarBase(
    InMemoryCookieStore(),
    OkHttpSharedPrefsCookiePersistor(
        settingsFactory,
        "CookiesPersistence",
        syncCookiesProvider
    )
),
    AuthorizationListener,
    CookieChangeListener {

    init {
        // Lets the CookiesManager call onCookiesChanged when stored cookies change.
        syncCookiesProvider.setOkHttpListener(this)
    }

    private val platformCookies = CookieHeaders(
        configurationProvider
    )

    private fun getCookiesByName(name: String): List<Cookie> {
        return cache.getListOfAll().filter { it.name.contentEquals(name) }
    }

    override suspend fun authorizationChanged(event: AuthorizationListener.AuthorizationEvent) {
        if (event !is AuthorizationListener.AuthorizationEvent.AuthorizedEvent) {
            CookieManager.getInstance().removeAllCookie()
            // These are captured before super.clear(), because clearing empties the cache they are
            // read from.
            val refererCookies = getCookiesByName("VZTX")
            super.clear()
            // Keep the VZTX cookies across the reset, except on an UnauthorizedEvent
            if (refererCookies.isNotEmpty() &&
                event != AuthorizationListener.AuthorizationEvent.UnauthorizedEvent
            ) {
                // The kept cookies are written to both the cache and the persistor so the two
                // stores stay in step.
                cache.addAll(refererCookies)
                persistor.saveAll(refererCookies)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // This is a mutable nullable-typed copy, since Cookie.parse returns Cookie?; the unchecked
        // cast at the end exposes it as List<Cookie>.
        val list = ArrayList<Cookie?>(super.loadForRequest(url))
        list.add(Cookie.parse(url, platformCookies.getPlatformCookieValue()))
        list.add(Cookie.parse(url, platformCookies.getDensityCookieValue()))
        list.add(Cookie.parse(url, platformCookies.getNetworkCookieValue()))
        return list as List<Cookie>
    }

    override suspend fun <T> onCookiesChanged(source: AbstractCookieStorage<T>) {
        // Changes raised by this jar's own persistor are skipped. Any other source makes the cache
        // reload from persistor.loadAll().
        if (source !is OkHttpSharedPrefsCookiePersistor) {
            cache.clear()
            cache.addAll(persistor.loadAll())
        }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // In this keyed map, a later cookie with the same name, domain and path replaces an
        // earlier one from the same response. Cookies with empty values are dropped.
        val filteredCookies = HashMap<String, Cookie>()
        cookies.forEach { cookie ->
            if (cookie.value.isNotEmpty()) {
                // According to RFC 6265, the uniqueness mechanism for a Cookie
                // is [name + domain + path].
                val key = "${cookie.name};${cookie.domain};${cookie.path}"
                // A VZTX cookie with the value "0" is stored with an empty value
                if (cookie.name.contentEquals("VZTX") && cookie.value.contentEquals("0")) {
                    filteredCookies[key] = Cookie.Builder()
                        .name(cookie.name)
                        .domain(cookie.domain)
                        .expiresAt(cookie.expiresAt)
                        .path(cookie.path)
                        .value("")
                        .build()
                } else {
                    filteredCookies[key] = cookie
                }
            }
        }
        super.saveFromResponse(url, ArrayList(filteredCookies.values))
    }
}
