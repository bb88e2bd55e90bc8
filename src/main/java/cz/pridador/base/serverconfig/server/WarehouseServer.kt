/*
 * Configures the warehouse connector server: its preference file names, its domain name, its debug
 * domains and how its host subdomains are built for BaseServer2. The dev domain maps to one
 * subdomain, while phx-test maps to two. Production uses serverDomain and sldDomain. copy keeps
 * the current user info while replacing the other settings.
 */
package cz.pridador.base.serverconfig.server

import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo
import country.Country
import debugconfig.DebugDomainConfig

class WarehouseServer(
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
    warehouseDebugDomains,
    headers
) {

    override val sharedPrefsName = "serverWarehouse"
    override val serverDomain = "warehouseconnector"
    override val headersSharedPrefsName = "serverWarehouseHeaders"

    override fun addDebugOrStageSubdomains(debugDomain: DebugDomainConfig, subdomains: ArrayList<String>) {
        // phx-test adds two entries, and with the "shop" that BaseServer2 appends the list becomes
        // warehouseconnector, phx-test, shop. The dev case gives warehouseconnector-dev, shop. Any
        // other value throws.
        when (debugDomain.toString()) {
            "warehouseconnector-dev" -> {
                subdomains.add("warehouseconnector-dev")
            }
            "phx-test" -> {
                subdomains.add("warehouseconnector")
                subdomains.add("phx-test")
            }
            else -> throwUnsupportedDebugDomain(debugDomain)
        }
    }

    /**
     * Yields warehouseconnector followed by the inherited sldDomain.
     */
    override fun addProductionSubdomains(subdomains: ArrayList<String>) {
        subdomains.add(serverDomain)
        subdomains.add(sldDomain)
    }

    /**
     * The user info is taken from this instance because copy does not receive one.
     */
    override fun copy(
        country: Country,
        debugDomain: DebugDomainConfig?,
        ipAddress: IpAddress?,
        port: Port?,
        headers: HeaderCollection
    ) = WarehouseServer(
        country,
        debugDomain,
        ipAddress,
        port,
        userInfo,
        headers
    )

    override fun displayName(): String = "Warehouse"

    companion object {
        /**
         * Handed to the superclass as this server's debug domains; the first two names must match
         * the cases in addDebugOrStageSubdomains.
         */
        private val warehouseDebugDomains = arrayListOf(
            DebugDomainConfig("warehouseconnector-dev"),
            DebugDomainConfig("phx-test"),
            DebugDomainConfig("")
        )
    }
}
