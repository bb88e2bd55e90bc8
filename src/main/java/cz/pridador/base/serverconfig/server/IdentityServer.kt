/*
 * Defines the identity server on the domain-based base class. With no IP address, its host starts
 * with the label "identity", prefixed by any non-blank debug domain and followed by the
 * second-level and Czech top-level domains. Settings live under their own shared-prefs names.
 * copy() keeps the current userInfo while replacing the other fields.
 */
package cz.pridador.base.serverconfig.server

import country.Country
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

class IdentityServer(
    country: Country,
    debugDomain: DebugDomainConfig? = null,
    ipAddress: IpAddress? = null,
    port: Port? = null,
    userInfo: UserInfo? = null,
    headers: HeaderCollection
) : AlzaDomainServer(country, debugDomain, ipAddress, port, userInfo, debugDomains, headers) {

    override val serverDomain: String get() = "identity"
    override val sharedPrefsName: String get() = "serverIdentity"
    override val headersSharedPrefsName: String get() = "serverIdentityHeaders"

    override fun displayName() = "Identity"

    override fun copy(
        country: Country,
        debugDomain: DebugDomainConfig?,
        ipAddress: IpAddress?,
        port: Port?,
        headers: HeaderCollection
    ): BaseServer {
        return IdentityServer(country, debugDomain, ipAddress, port, userInfo, headers)
    }

    companion object {
        /**
         * Debug domains passed to the base constructor. Four named entries plus one built from an
         * empty string.
         */
        private val debugDomains = arrayListOf(
            DebugDomainConfig("dev"),
            DebugDomainConfig("alfa"),
            DebugDomainConfig("beta"),
            DebugDomainConfig("gama"),
            DebugDomainConfig(""),
        )
    }
}
