/*
 * Wraps an ordered list of headers and looks one up by exact, case-sensitive name. If two headers
 * share a name, the first one wins; if none match, the lookup returns null.
 */
package app.network.headers

import common.Pair2

class HeaderCollection(
    val headers: List<NameValueHeader> = emptyList()
) {

    fun getHeader(name: String): NameValueHeader? = headers.firstOrNull { it.name == name }

    /**
     * Recomputed on each read by joining every header's saved pairs in list order.
     */
    val savedValues: List<Pair2<String, String>>
        get() = headers.flatMap { it.savedValues }

    companion object {

        /**
         * Builds one NameValueHeader per pair, keeping both order and duplicates.
         */
        fun getHeaders(values: List<Pair2<String, String>>) = HeaderCollection(
            headers = values.map { NameValueHeader(it.first, it.second) }
        )
    }
}
