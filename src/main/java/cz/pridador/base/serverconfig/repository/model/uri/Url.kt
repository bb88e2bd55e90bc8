package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Object which holds Url data: scheme, authority and path.
 */

data class Url(
        val scheme: Scheme,
        val authority: Authority,
        private val path: String
) {

    /**
     * The full address, such as "https://www.example.cz/path".
     */
    override fun toString(): String = "$scheme$SCHEME_SEPARATOR$authority$path"

    companion object {

        /**
         * Separator between the scheme and authority parts of a URL.
         */
        const val SCHEME_SEPARATOR = "://"
    }
}
