package cz.pridador.base.api.net.api.util

/**
 * The name the OkHttp interceptor chain gives RequestInterceptor: it runs for requests whose path contains one of
 * affectedUrls (every request when it is empty), processRequest first, and processResponse only when that returned true.
 */
typealias UrlLogger = RequestInterceptor
