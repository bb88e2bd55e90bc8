package cz.pridador.base.web.common.cookies

import app.cookies.CookieStore
import cz.pridador.base.web.common.cookies.persistence.OkHttpSharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * A cookie jar over an in-memory [cache] backed by a [persistor]: the persisted cookies are loaded
 * into the cache at construction, each response's cookies go to both (the persistor keeps only
 * the ones with an expiry), and expired cookies are dropped from both when a request reads them.
 */
open class CookieJarBase(
    protected val cache: CookieStore,
    protected val persistor: OkHttpSharedPrefsCookiePersistor
) : ClearableCookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = ArrayList<Cookie>()
        val valid = ArrayList<Cookie>()
        cache.getListOfAll().forEach { cookie ->
            when {
                cookie.expiresAt < now -> expired.add(cookie)
                cookie.matches(url) -> valid.add(cookie)
            }
        }
        if (expired.isNotEmpty()) {
            cache.removeAll(expired)
            persistor.removeAll(expired)
        }
        return valid
    }

    @Synchronized
    override fun clear() {
        cache.clear()
        persistor.clear()
    }
}
