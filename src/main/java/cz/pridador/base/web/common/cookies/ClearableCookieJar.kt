/*
 * Extends OkHttp's CookieJar with a clear operation, alongside the load and save callbacks that
 * implementations must provide.
 */
package cz.pridador.base.web.common.cookies

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

interface ClearableCookieJar : CookieJar {
    /**
     * Clear cookies
     */
    fun clear()

    override fun loadForRequest(url: HttpUrl): List<Cookie>
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>)
}
