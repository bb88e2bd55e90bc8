/*
 * Holds an in-memory server list, loaded once at construction, and the selected country, and
 * publishes each through a shared flow that replays its latest value to new collectors. Every
 * change method maps the current list with Server.copy and passes the result to setServers, which
 * replaces the field and emits it. allDomains and getDomains are cold flows that read the servers
 * field at the moment they are collected, so they do not update on later changes. Construction
 * needs at least one server, because the first server's country becomes the initial selection.
 */
package cz.pridador.base.serverconfig.repository

import com.russhwolf.settings.Settings

import country.Country
import country.CzechCountry
import cz.pridador.base.serverconfig.repository.model.domain.ApiDebugDomain
import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

internal class ServerSettingsLocalRepository(settingsFactory: Settings.Factory) : ServerSettingsRepository {

    private var servers: List<Server> = ServerRepositoryImpl(settingsFactory).allServers()
    /**
     * With replay = 1 and DROP_OLDEST, tryEmit never fails, and each emission replaces the single
     * cached value.
     */
    private val countryFlow = MutableSharedFlow<Country>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val serversFlow = MutableSharedFlow<List<Server>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        setServers(servers)
        // An empty list is still emitted before this throws IllegalStateException, so servers[0]
        // below is only reached when a server exists.
        check(servers.isNotEmpty()) { "Server list is not empty" }
        setSelectedCountry(servers[0].country)
    }

    private fun setSelectedCountry(country: Country) {
        countryFlow.tryEmit(country)
    }

    private fun setServers(serverList: List<Server>) {
        servers = serverList
        serversFlow.tryEmit(serverList)
    }

    override val countries: Flow<List<Country>>
        get() = flow {
            val countries = Country.allDomainCountries.toList()
            emit(countries)
        }

    override val country: Flow<Country>
        get() = countryFlow

    override val allDomains: Flow<List<ApiDebugDomain>>
        get() = flow {
            // Example: domains [b, a] and [a, c] flatten to [b, a, a, c], dedupe by debugDomain to
            // [b, a, c], then sort to [a, b, c].
            val allDomains = servers.map { it.debugDomains }.flatten().distinctBy {
                it.debugDomain
            }.sortedWith(DebugDomainComparator())

            emit(allDomains)
        }

    override fun getDomains(server: Server): Flow<List<ApiDebugDomain>> = flow {
        // Returns the stored server's domains rather than the argument's; first throws
        // NoSuchElementException to the collector when no name matches.
        val newServer = servers.first { it.displayName == server.displayName }
        val domains = newServer.debugDomains
        emit(domains)
    }

    override fun getServers(): Flow<List<Server>> = serversFlow

    override fun setCountryById(countryId: Int) {
        // An unknown countryId throws here before anything is emitted; otherwise every server gets
        // the same country.
        val country = Country.allDomainCountries.toList().first { it.countryId == countryId }
        setSelectedCountry(country)
        setServers(servers.map { it.copy(country = country) })
    }

    override fun resetSettings() {
        val czCountry = CzechCountry()
        setSelectedCountry(czCountry)
        setServers(
            servers.map {
                it.copy(country = czCountry, debugDomain = ApiDebugDomain(""), ipAddress = null, port = null)
            }
        )
    }

    override fun changeHeader(serverDisplayName: String, header: Header) {
        setServers(
            servers.map { server ->
                if (server.displayName != serverDisplayName) return@map server

                // Replace the header that has the same name
                val headers = server.headers.headers
                // Drops any header with the same name, then appends the new one, so a replaced
                // header moves to the end; the existing headers object is changed in place and
                // kept by the copy.
                headers.remove(headers.find { existing -> existing.name == header.name })
                server.headers.headers.add(header)

                server.copy(
                    headers = server.headers
                )
            }
        )
    }

    override fun changeDomain(serverDisplayName: String, domain: String) {
        setServers(
            servers.map {
                if (it.displayName != serverDisplayName) {
                    return@map it
                }
                it.copy(debugDomain = ApiDebugDomain(domain))
            }
        )
    }

    override fun changeDomainForAllServers(domain: String) {
        setServers(
            servers.map { serverItem ->
                if (!serverItem.debugDomains.map { it.debugDomain }.contains(domain)) {
                    return@map serverItem
                }
                serverItem.copy(debugDomain = ApiDebugDomain(domain))
            }
        )
    }

    override fun changeIpAddress(serverDisplayName: String, ipAddress: IpAddress) {
        setServers(
            servers.map {
                if (it.displayName != serverDisplayName) {
                    return@map it
                }
                it.copy(ipAddress = ipAddress)
            }
        )
    }

    override fun changePort(serverDisplayName: String, port: Port) {
        setServers(
            servers.map {
                if (it.displayName != serverDisplayName) {
                    return@map it
                }
                it.copy(port = port)
            }
        )
    }
}
