/*
 * Hooks run around requests; by default they affect no URLs, let every request proceed and ignore
 * responses.
 */
package cz.pridador.base.api.net.api.util

interface RequestInterceptor {
    val affectedUrls: List<String> get() = emptyList()
    fun processRequest(): Boolean {
        return true
    }

    fun processResponse() {}
}
