package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Generated equals and hashCode compare the subdomains array by identity, not by content.
 */
data class RegName(
        private val subdomains: Array<String>,
        private val tld: String
)
