/*
 * Picks where a server lives. An explicit IP address takes priority. Otherwise subclass hooks fill
 * a list of subdomains, which goes with the TLD to the inherited getServerConfig overload. A
 * non-blank debug domain goes through addDebugOrStageSubdomains and then gets "shop" appended,
 * while a null or blank one goes through addProductionSubdomains, so exactly one hook runs per
 * call.
 */
package cz.pridador.base.serverconfig.server

import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo
import country.Country
import cz.pridador.base.serverconfig.ServerLocation
import debugconfig.DebugDomainConfig

abstract class BaseServer2(
    country: Country,
    debugDomain: DebugDomainConfig?,
    ipAddress: IpAddress?,
    port: Port?,
    userInfo: UserInfo?,
    debugDomains: List<DebugDomainConfig>,
    headers: HeaderCollection,
) : AlzaDomainServer(country, debugDomain, ipAddress, port, userInfo, debugDomains, headers) {

    // Without an explicit IP address the host is assembled from subdomains and the TLD.
    override fun getServerConfig(): ServerLocation =
        ipAddress?.let { getServerConfig(it, port) }
            ?: getServerConfig(
                ArrayList<String>().apply {
                    // For a non-blank debug domain, the subclass subdomains come first and "shop"
                    // last; for example, the transport dev domain yields
                    // shoptransportconnector-dev, shop.
                    debugDomain?.takeIf { !it.debugDomain.isNullOrBlank() }?.let { debugDomain ->
                        addDebugOrStageSubdomains(debugDomain, this)
                        add("shop")
                    }

                    // This is the same blankness test inverted, so production subdomains are added
                    // only when the debug branch was skipped.
                    if (debugDomain?.debugDomain.isNullOrBlank())
                        addProductionSubdomains(this)
                },
                tld
            )

    /**
     * Always throws. Subclasses call it from the else branch of their debug domain match, so an
     * unknown value fails instead of leaving only "shop" in the list.
     */
    protected fun throwUnsupportedDebugDomain(debugDomain: DebugDomainConfig) {
        throw IllegalArgumentException("Selected debug domain is not supported for this server:$debugDomain")
    }

    abstract fun addDebugOrStageSubdomains(debugDomain: DebugDomainConfig, subdomains: ArrayList<String>)

    abstract fun addProductionSubdomains(subdomains: ArrayList<String>)
}
