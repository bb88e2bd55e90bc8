/*
 * Interface for passing cookie-store changes on to an OkHttp listener and a Ktor listener, each
 * registered separately.
 */
package cz.pridador.base.lib.net.common.cookies

interface CookiesManager {
    suspend fun <T> onCookiesChanged(source: AbstractCookieStorage<T>)
    fun setOkHttpListener(cookiesChangedListener: CookieChangeListener)
    fun setKtorListener(cookiesChangedListener: CookieChangeListener)
}
