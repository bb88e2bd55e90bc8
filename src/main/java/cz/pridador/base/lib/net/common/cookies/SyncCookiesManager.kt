/*
 * Keeps one OkHttp listener and one Ktor listener and passes each cookie change to whichever are
 * set, awaiting OkHttp first.
 */
package cz.pridador.base.lib.net.common.cookies

internal class SyncCookiesManager : CookiesManager {

    /**
     * Each setter replaces the earlier listener; while a slot is null, notifications skip it.
     */
    private var okHttpListener: CookieChangeListener? = null
    private var ktorListener: CookieChangeListener? = null

    override suspend fun <T> onCookiesChanged(source: AbstractCookieStorage<T>) {
        okHttpListener?.onCookiesChanged(source)
        ktorListener?.onCookiesChanged(source)
    }

    override fun setOkHttpListener(cookiesChangedListener: CookieChangeListener) {
        okHttpListener = cookiesChangedListener
    }

    override fun setKtorListener(cookiesChangedListener: CookieChangeListener) {
        ktorListener = cookiesChangedListener
    }
}
