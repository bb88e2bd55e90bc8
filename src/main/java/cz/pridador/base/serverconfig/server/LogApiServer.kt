/*
 * Defines the log API server on the domain-based base class. Without an IP address, its host
 * starts with "logapi", prefixed by any non-blank debug domain, followed by the shared
 * second-level and Czech top-level domains. copy() rebuilds it with the current userInfo.
 */
package cz.pridador.base.serverconfig.server

import country.Country
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

class LogApiServer(
    country: Country,
    debugDomain: DebugDomainConfig? = null,
    ipAddress: IpAddress? = null,
    port: Port? = null,
    userInfo: UserInfo? = null,
    headers: HeaderCollection
) : AlzaDomainServer(country, debugDomain, ipAddress, port, userInfo, debugDomains, headers) {

    override val serverDomain: String get() = "logapi"
    override val sharedPrefsName: String get() = "serverLog"
    override val headersSharedPrefsName: String get() = "serverLogHeaders"

    override fun displayName(): String = "Log Api"

    override fun copy(
        country: Country,
        debugDomain: DebugDomainConfig?,
        ipAddress: IpAddress?,
        port: Port?,
        headers: HeaderCollection
    ): BaseServer {
        return LogApiServer(country, debugDomain, ipAddress, port, userInfo, headers)
    }

    companion object {
        /**
         * Only "dev" and an entry built from an empty string are offered, passed to the base
         * constructor as debugDomains.
         */
        private val debugDomains = arrayListOf(
            DebugDomainConfig("dev"),
            DebugDomainConfig("")
        )
    }
}
