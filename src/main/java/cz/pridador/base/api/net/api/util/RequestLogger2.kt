/*
 * Filters logs by URL substring: a match in ignoreLogUrls drops the log, and a match in
 * removeBodyUrls blanks its body.
 */
package cz.pridador.base.api.net.api.util

interface RequestLogger2 : RequestLogProcessor {
    val ignoreLogUrls: List<String> get() = emptyList()
    val removeBodyUrls: List<String> get() = emptyList()

    override fun processLog(log: RequestLogger.RequestLog): RequestLogger.RequestLog? =
        if (ignoreLogUrls.any { log.url.contains(it) }) {
            null
        } else {
            // A null body also becomes an empty string.
            log.body = log.body?.takeIf { removeBodyUrls.none { url -> log.url.contains(url) } } ?: ""
            log
        }
}
