package cz.pridador.base.serverconfig.repository.model.uri

data class Scheme(private val scheme: String) {

    /**
     * The scheme name alone, such as "https".
     */
    override fun toString(): String = scheme

    companion object {

        /**
         * Scheme names carry no separator; Url.SCHEME_SEPARATOR supplies "://".
         */
        const val HTTP = "http"
        const val HTTPS = "https"
    }
}
