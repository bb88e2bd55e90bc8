package cz.pridador.base.api.net.api.util

/**
 * Runs for requests whose path contains one of affectedUrls (every request when it is empty):
 * processRequest first, and processResponse only when that returned true.
 */
interface UrlLogger {
    val affectedUrls: List<String>
        get() = emptyList()

    fun processRequest(): Boolean = true

    fun processResponse()
}
