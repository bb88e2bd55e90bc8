package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Generated equals and hashCode compare the subdomains array by identity, not by content.
 */
data class RegName(
        private val subdomains: Array<String>,
        private val tld: String
) {

    /**
     * The subdomains and the top level domain joined with dots, such as "www.example.cz".
     */
    override fun toString(): String = (subdomains.toList() + tld).joinToString(".")
}
