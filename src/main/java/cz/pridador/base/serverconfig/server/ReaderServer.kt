/*
 * Describes the reader server, which builds its location from a fixed table rather than from
 * domain labels. Each debug domain in the companion table maps to an IP address and port, and
 * getServerConfig always uses http with that entry. The base debugDomains list is derived from the
 * same table, so the offered debug domains and the lookup share one source. The ipAddress and port
 * passed to the constructor are stored and saved but not read by getServerConfig.
 */
package cz.pridador.base.serverconfig.server

import country.Country
import cz.pridador.base.serverconfig.ServerLocation
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.Authority
import cz.pridador.base.serverconfig.repository.model.uri.Host
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.Scheme
import cz.pridador.base.serverconfig.repository.model.uri.Url
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

class ReaderServer(
    country: Country,
    debugDomain: DebugDomainConfig? = null,
    ipAddress: IpAddress? = null,
    port: Port? = null,
    userInfo: UserInfo? = null,
    headers: HeaderCollection
) : BaseServer(country, debugDomain, ipAddress, port, userInfo, debugDomainInfos.map { it.debugDomain }, headers) {

    override fun copy(
        country: Country,
        debugDomain: DebugDomainConfig?,
        ipAddress: IpAddress?,
        port: Port?,
        headers: HeaderCollection
    ): BaseServer {
        return ReaderServer(country, debugDomain, ipAddress, port, userInfo, headers)
    }

    override fun displayName(): String = "Reader"

    override val sharedPrefsName: String get() = "serverReader"
    override val headersSharedPrefsName: String get() = "serverReaderHeaders"

    override fun getServerConfig(): ServerLocation {
        // each debug domain has its own fixed ip address and port, always reached over http
        val debugDomainInfo: ApiDebugDomainInfo = debugDomainInfos
            .first { it.debugDomain.debugDomain == debugDomain?.debugDomain.orEmpty() }
        // The path is empty, and userInfo from this server is kept in the Authority alongside the
        // table's host and port.
        val url = Url(
            Scheme("http"),
            Authority(userInfo, Host(debugDomainInfo.ipAddress), debugDomainInfo.port),
            ""
        )
        return ServerLocation(url, country)
    }

    // Pairs one debug domain with the address and port that getServerConfig uses for it.
    private data class ApiDebugDomainInfo(
        val debugDomain: DebugDomainConfig,
        val ipAddress: IpAddress,
        val port: Port,
    )

    companion object {
        /**
         * Because first returns the earliest match, a repeated debug domain string would only ever
         * resolve to its first row. The same rows also produce the constructor's debugDomains
         * list.
         */
        private val debugDomainInfos: ArrayList<ApiDebugDomainInfo> = arrayListOf(
            ApiDebugDomainInfo(DebugDomainConfig("mock"), IpAddress("192.168.229.42"), Port(443)),
            ApiDebugDomainInfo(DebugDomainConfig("dev"), IpAddress("192.168.229.42"), Port(443)),
            ApiDebugDomainInfo(DebugDomainConfig("test1"), IpAddress("10.221.18.101"), Port(80)),
            ApiDebugDomainInfo(DebugDomainConfig("test2"), IpAddress("10.221.18.102"), Port(80)),
            ApiDebugDomainInfo(DebugDomainConfig("public"), IpAddress("203.0.113.97"), Port(443)),
            ApiDebugDomainInfo(DebugDomainConfig(""), IpAddress("192.168.229.50"), Port(80)),
        )
    }
}
