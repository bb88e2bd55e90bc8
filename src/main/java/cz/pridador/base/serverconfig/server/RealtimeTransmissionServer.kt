/*
 * Supplies the subdomain labels for the realtime transmission server. addDebugOrStageSubdomains
 * appends one label for each recognised debug domain, and addProductionSubdomains appends the
 * production labels. The companion list is handed to the base constructor as debug domains, and
 * copy() keeps the current userInfo.
 */
package cz.pridador.base.serverconfig.server

import country.Country
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

class RealtimeTransmissionServer(
    country: Country,
    debugDomain: DebugDomainConfig? = null,
    ipAddress: IpAddress? = null,
    port: Port? = null,
    userInfo: UserInfo? = null,
    headers: HeaderCollection
) : BaseServer2(country, debugDomain, ipAddress, port, userInfo, debugDomains, headers) {

    override fun addDebugOrStageSubdomains(debugDomain: DebugDomainConfig, subdomains: ArrayList<String>) {
        // Matches on the config's toString() text, and each recognised value appends exactly one
        // label equal to that text. Any other text goes to throwUnsupportedDebugDomain and appends
        // nothing.
        when (debugDomain.toString()) {
            "realtimetransmission-dev" -> {
                subdomains.add("realtimetransmission-dev")
            }
            "realtimetransmission-test" -> {
                subdomains.add("realtimetransmission-test")
            }
            else -> {
                throwUnsupportedDebugDomain(debugDomain)
            }
        }
    }

    /**
     * Production labels are serverDomain then sldDomain. No extra label sits between them, unlike
     * the identity connector's "phoenix".
     */
    override fun addProductionSubdomains(subdomains: ArrayList<String>) {
        subdomains.add(serverDomain)
        subdomains.add(sldDomain)
    }

    override val serverDomain: String get() = "realtimetransmission"

    override val sharedPrefsName: String get() = "serverRealtimeTransmission"
    override val headersSharedPrefsName: String get() = "serverRealtimeTransmissionHeaders"

    override fun displayName() = "RealtimeTransmission"

    override fun copy(
        country: Country,
        debugDomain: DebugDomainConfig?,
        ipAddress: IpAddress?,
        port: Port?,
        headers: HeaderCollection
    ): BaseServer {
        return RealtimeTransmissionServer(country, debugDomain, ipAddress, port, userInfo, headers)
    }

    companion object {
        /**
         * Debug domains passed to the base constructor: the two environments matched in
         * addDebugOrStageSubdomains plus an entry built from an empty string.
         */
        private val debugDomains = arrayListOf(
            DebugDomainConfig("realtimetransmission-dev"),
            DebugDomainConfig("realtimetransmission-test"),
            DebugDomainConfig("")
        )
    }
}
