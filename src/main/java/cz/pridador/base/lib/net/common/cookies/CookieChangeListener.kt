/*
 * Callback a storage invokes from a coroutine after its cookies change.
 */
package cz.pridador.base.lib.net.common.cookies

interface CookieChangeListener {

    suspend fun <T> onCookiesChanged(source: AbstractCookieStorage<T>)
}
