package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Object which holds Url data: scheme, authority and path.
 */

data class Url(
        private val scheme: String,
        val authority: String,
        private val path: String
) {

    companion object {

        /**
         * Separator between the scheme and authority parts of a URL.
         */
        const val SCHEME_SEPARATOR = "://"
    }
}
