/*
 * Adapts ServerConfigManager's BaseServer objects to the Server model and back. Every call builds
 * a fresh manager, so each read goes to the settings stores. transform copies fields into model
 * types and derives serverConfig from the server's url. transformRepo finds the loaded server with
 * the same display name and copies the model's editable fields onto it, and saveServer then writes
 * the result. isAlzaHostUrl matches a url's host against the hosts of all servers.
 */
package cz.pridador.base.serverconfig.repository

import com.russhwolf.settings.Settings

import country.Country
import cz.pridador.base.serverconfig.ServerConfigManager
import cz.pridador.base.serverconfig.repository.model.domain.ApiDebugDomain
import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.serverconfig.repository.model.header.HeaderList
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.serverconfig.repository.model.server.ServerConfig
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo
import cz.pridador.base.serverconfig.server.BaseServer
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import app.network.headers.NameValueHeader
import io.ktor.http.Url

open class ServerRepositoryImpl(private val settingsFactory: Settings.Factory) : ServerRepository {

    /**
     * The manager holds only the factory, so no state carries over between calls.
     */
    private fun getServerConfigManager() = ServerConfigManager(settingsFactory)

    /**
     * Null optional fields stay null. serverConfig stores the url's full text, scheme, authority
     * and host as strings, and that host is what isAlzaHostUrl compares.
     */
    private fun transform(server: BaseServer) = Server(
        country = server.country,
        debugDomain = server.apiDebugDomain?.let { debug ->
            ApiDebugDomain(debug.debugDomain)
        },
        ipAddress = server.ipAddress?.let { ip ->
            IpAddress(ip.ipAddress)
        },
        port = server.port?.let { port ->
            Port(port.port)
        },
        server.userInfo?.let { userInfo ->
            UserInfo(userInfo.userName, userInfo.password)
        },
        server.debugDomains.map { debug ->
            ApiDebugDomain(debug.debugDomain)
        },
        headers = HeaderList(
            ArrayList(server.headers.headers.map { header ->
                Header(header.name, header.value, header.displayName, header.defaultValue)
            })
        ),
        serverConfig = server.getServerConfig().let { config ->
            ServerConfig(
                config.url.toString(),
                config.url.scheme.toString(),
                config.url.authority.toString(),
                config.url.authority.host.toString()
            )
        },
        displayName = server.displayName(),
        server.displayInfo()
    )

    /**
     * The display name must match one produced by getAllServers, or first throws
     * NoSuchElementException. Headers keep only name and value, so the display names and defaults
     * set by transform are dropped here.
     */
    private fun transformRepo(server: Server) = getServerConfigManager().getAllServers().first { it.displayName() == server.displayName }.copy(
        server.country,
        DebugDomainConfig(server.debugDomain?.debugDomain ?: ""),
        server.ipAddress?.ipAddress?.let {
            IpAddress(it)
        },
        server.port?.port?.let {
            Port(it)
        },
        HeaderCollection(server.headers.headers.map { header -> NameValueHeader(header.name, header.value) })
    )

    override fun apiServer() = transform(getServerConfigManager().getApiServer())

    override fun apiSvcServer() = transform(getServerConfigManager().getApiSvcServer())

    /**
     * The flag is set only on this freshly loaded instance before transform; nothing here saves
     * it.
     */
    override fun apiSvcMobileServer() = transform(getServerConfigManager().getApiSvcServer().apply { mobilePrefixEnabled = true })

    /**
     * Same pattern as the mobile variant, with onlyMainSubdomainEnabled.
     */
    override fun apiSvcMainDomainServer() = transform(getServerConfigManager().getApiSvcServer().apply { onlyMainSubdomainEnabled = true })

    override fun chatSignalRServer() = transform(getServerConfigManager().getChatSignalRServer())

    override fun coreSignalRServer() = transform(getServerConfigManager().getCoreSignalRServer())

    override fun identityConnectorServer() = transform(getServerConfigManager().getIdentityConnectorServer())

    override fun identityServer() = transform(getServerConfigManager().getIdentityServer())

    override fun logApiServer() = transform(getServerConfigManager().getLogApiServer())

    override fun readerServer() = transform(getServerConfigManager().getReaderServer())

    override fun realtimeTransmissionServer() = transform(getServerConfigManager().getRealtimeTransmissionServer())

    override fun transportServer() = transform(getServerConfigManager().getTransportServer())

    override fun warehouseServer() = transform(getServerConfigManager().getWarehouseServer())

    /**
     * The same eleven servers in getAllServers order; neither api svc variant is included.
     */
    override fun allServers() = getServerConfigManager().getAllServers().map {
        transform(it)
    }.let {
        ArrayList(it)
    }

    override fun saveServer(server: Server) = getServerConfigManager().saveServer(transformRepo(server))

    /**
     * Each save goes through transformRepo, which opens a new manager and reloads all servers to
     * find the match.
     */
    override fun saveAllServers(country: Country) = allServers().forEach { server ->
        saveServer(server.copy(country = country))
    }

    override fun isAlzaHostUrl(url: String): Boolean {
        // Eleven servers plus the mobile-prefixed api svc server, reduced to distinct host
        // strings.
        val hosts = getServerConfigManager().getAllServers().plus(getServerConfigManager().getApiSvcServer().apply {
            mobilePrefixEnabled = true
        }).map {
            transform(it).serverConfig.host
        }.distinct()
        // An unparsable url is never a known host.
        val host = runCatching { Url(url) }.getOrNull()?.host ?: return false
        // Letter case is ignored, so hosts differing only in case still match.
        return hosts.any { it.equals(host, ignoreCase = true) }
    }
}
