package cz.pridador.base.ws

import android.os.Bundle
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder

abstract class UrlCreator {

    protected lateinit var urlBuffer: StringBuffer

    /**
     * Each call resets urlBuffer to the prefix, so the subclass appends to a fresh buffer. Calling the
     * two-argument overload directly reuses the last buffer, and throws if urlBuffer was never set.
     */
    open fun createUrl(urlPrefix: String, msgType: Int, params: Bundle): String {
        urlBuffer = StringBuffer(urlPrefix)
        return createUrl(msgType,params)
    }

    abstract fun createUrl(msgType: Int, params: Bundle?): String

    companion object {

        @Throws(UnsupportedEncodingException::class)
        fun splitQuery(url: URL): Map<String, String> {
            // LinkedHashMap keeps query order, and a repeated key keeps its last value: "a=1&a=2"
            // gives a -> "2".
            val queryPairs: MutableMap<String, String> = LinkedHashMap()
            // Trailing empty segments are dropped, so "a=1&" yields one pair.
            val pairs = (url.query ?: "").split("&".toRegex())
                .dropLastWhile { query ->
                    query.isEmpty()
                }
                .toTypedArray()
            for (pair in pairs) {
                val idx = pair.indexOf("=")
                queryPairs[URLDecoder.decode(if (idx < 0) pair else pair.substring(0, idx), "utf-8")] =
                    URLDecoder.decode(if (idx < 0) "" else pair.substring(idx + 1), "utf-8")
            }
            return queryPairs
        }
    }
}
