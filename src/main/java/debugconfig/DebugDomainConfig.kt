/*
 * Holds a debug API domain and converts it to and from saved key/value pairs under the private key
 * "debugDomain".
 */
package debugconfig

import cz.pridador.base.serverconfig.SavedValuesSource

class DebugDomainConfig(val debugDomain: String) : SavedValuesSource {

    override val savedValues: List<Pair<String, String>>
        get() = listOf(SAVED_DOMAIN to debugDomain)

    override fun toString(): String = debugDomain

    companion object {

        fun getApiDebugDomain(values: List<Pair<String?, String?>>): DebugDomainConfig? {
            // Returns null only when getValue yields null for the key. Any other value, including
            // an empty one, becomes a new config.
            val url = SavedValuesSource.getValue(SAVED_DOMAIN, values) ?: return null
            return DebugDomainConfig(url)
        }

        /**
         * The default entry stores an empty domain under the same key.
         */
        val defaultSavedValues: List<Pair<String, String>>
            get() = listOf(SAVED_DOMAIN to "")

        private const val SAVED_DOMAIN = "debugDomain"
    }
}
