/*
 * Suspending contract: connect to a URL for a String, or fetch its UrlInfo.
 */
package web.url

import cz.pridador.base.api.web.api.model.data.UrlInfo

interface UrlConnector {

    /**
     * Connects to specified URL.
     */
    suspend fun connectToUrl(url: String): String

    suspend fun getUrlInfo(url: String) : UrlInfo
}
