/*
 * Supplies the subdomain labels for the identity connector server. addDebugOrStageSubdomains
 * appends the labels for a recognised debug domain, and addProductionSubdomains appends the
 * production labels. The companion list is handed to the base constructor as the debug domains,
 * and copy() rebuilds the server with the current userInfo.
 */
package cz.pridador.base.serverconfig.server

import country.Country
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

class IdentityConnectorServer(
    country: Country,
    debugDomain: DebugDomainConfig? = null,
    ipAddress: IpAddress? = null,
    port: Port? = null,
    userInfo: UserInfo? = null,
    headers: HeaderCollection
) : BaseServer2(country, debugDomain, ipAddress, port, userInfo, debugDomains, headers) {

    override fun addDebugOrStageSubdomains(debugDomain: DebugDomainConfig, subdomains: ArrayList<String>) {
        // Matches on the config's toString() text. "phx-test" appends two labels in order,
        // "identitymanagement" then "phx-test", while "identitymanagement-dev" appends one. Any
        // other text goes to throwUnsupportedDebugDomain and appends nothing.
        when (debugDomain.toString()) {
            "identitymanagement-dev" -> {
                subdomains.add("identitymanagement-dev")
            }
            "phx-test" -> {
                subdomains.add("identitymanagement")
                subdomains.add("phx-test")
            }
            else -> {
                throwUnsupportedDebugDomain(debugDomain)
            }
        }
    }

    /**
     * Production labels in order: serverDomain, the fixed "phoenix" label, then sldDomain. This
     * gives three labels where the debug branch adds one or two.
     */
    override fun addProductionSubdomains(subdomains: ArrayList<String>) {
        subdomains.add(serverDomain)
        subdomains.add("phoenix")
        subdomains.add(sldDomain)
    }

    override val serverDomain: String get() = "identitymanagement"

    override val sharedPrefsName: String get() = "serverIdentityConnector"
    override val headersSharedPrefsName: String get() = "serverIdentityConnectorHeaders"

    override fun displayName() = "Identity Connector"

    override fun copy(
        country: Country,
        debugDomain: DebugDomainConfig?,
        ipAddress: IpAddress?,
        port: Port?,
        headers: HeaderCollection
    ): BaseServer {
        return IdentityConnectorServer(country, debugDomain, ipAddress, port, userInfo, headers)
    }

    companion object {
        /**
         * Debug domains passed to the base constructor: the two named environments plus an entry
         * built from an empty string.
         */
        private val debugDomains = arrayListOf(
            DebugDomainConfig("identitymanagement-dev"),
            DebugDomainConfig("phx-test"),
            DebugDomainConfig("")
        )
    }
}
