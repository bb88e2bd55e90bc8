/*
 * Defines the server settings contract: flows for observing the countries, the selected country,
 * the debug domains and the servers, and methods that change either one server, chosen by display
 * name, or all of them.
 */
package cz.pridador.base.serverconfig.repository

import country.Country
import cz.pridador.base.serverconfig.repository.model.domain.ApiDebugDomain
import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import kotlinx.coroutines.flow.Flow

interface ServerSettingsRepository {
    val countries: Flow<List<Country>>
    val country: Flow<Country>
    val allDomains: Flow<List<ApiDebugDomain>>

    fun getDomains(server: Server): Flow<List<ApiDebugDomain>>
    fun getServers(): Flow<List<Server>>
    fun setCountryById(countryId: Int)
    fun resetSettings()
    /**
     * In the local implementation, a serverDisplayName that matches no server leaves every server
     * unchanged, but the list is still emitted again.
     */
    fun changeHeader(serverDisplayName: String, header: Header)
    fun changeDomain(serverDisplayName: String, domain: String)
    fun changeDomainForAllServers(domain: String)
    fun changeIpAddress(serverDisplayName: String, ipAddress: IpAddress)
    fun changePort(serverDisplayName: String, port: Port)
}
