/*
 * Configures the transport connector server: its preference file names, its domain name, the debug
 * domains it offers and how its host subdomains are built for the lookup in BaseServer2. Each
 * supported debug domain maps to one subdomain of the same text. Production uses serverDomain
 * followed by sldDomain. copy rebuilds the server with new settings but keeps the current user
 * info.
 */
package cz.pridador.base.serverconfig.server

import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo
import country.Country
import debugconfig.DebugDomainConfig

class TransportServer(
        country: Country,
        debugDomain: DebugDomainConfig? = null,
        ipAddress: IpAddress? = null,
        port: Port? = null,
        userInfo: UserInfo? = null,
        headers: HeaderCollection
) : BaseServer2(
    country,
    debugDomain,
    ipAddress,
    port,
    userInfo,
    transportDebugDomains, headers
) {

    /**
     * The preference file names differ from the warehouse server's, so settings and headers are
     * stored separately for each server.
     */
    override val sharedPrefsName = "serverTransport"
    override val serverDomain = "shoptransportconnector"
    override val headersSharedPrefsName = "serverTransportHeaders"

    override fun addDebugOrStageSubdomains(debugDomain: DebugDomainConfig, subdomains: ArrayList<String>) {
        // Matches on the config's string form, and any value outside the two cases throws. After
        // the hook, BaseServer2 appends "shop", giving for example shoptransportconnector-test,
        // shop.
        when (debugDomain.toString()) {
            "shoptransportconnector-dev" -> {
                subdomains.add("shoptransportconnector-dev")
            }
            "shoptransportconnector-test" -> {
                subdomains.add("shoptransportconnector-test")
            }
            else -> throwUnsupportedDebugDomain(debugDomain)
        }
    }

    /**
     * Yields shoptransportconnector followed by the inherited sldDomain, with no "shop" added.
     */
    override fun addProductionSubdomains(subdomains: ArrayList<String>) {
        subdomains.add(serverDomain)
        subdomains.add(sldDomain)
    }

    /**
     * copy has no userInfo parameter, so the user info of this instance is passed on unchanged.
     */
    override fun copy(
            country: Country,
            debugDomain: DebugDomainConfig?,
            ipAddress: IpAddress?,
            port: Port?,
            headers: HeaderCollection
    ) = TransportServer(
            country,
            debugDomain,
            ipAddress,
            port,
            userInfo,
            headers
    )

    override fun displayName(): String = "Transport"

    companion object {
        /**
         * Passed to the superclass as this server's debug domains; the dev and test names must
         * match the cases in addDebugOrStageSubdomains or selecting them throws.
         */
        private val transportDebugDomains = arrayListOf(
                DebugDomainConfig("shoptransportconnector-dev"),
                DebugDomainConfig("shoptransportconnector-test"),
                DebugDomainConfig("")
        )
    }
}
