/*
 * Declares access to stored server settings as Server models: a getter per server kind, a list of
 * all of them, saving one server or every server under a given country, and a check of a url's
 * host.
 */
package cz.pridador.base.serverconfig.repository

import country.Country
import cz.pridador.base.serverconfig.repository.model.server.Server

interface ServerRepository {
    fun apiServer(): Server
    fun apiSvcServer(): Server
    fun apiSvcMobileServer(): Server
    fun apiSvcMainDomainServer(): Server
    fun chatSignalRServer(): Server
    fun coreSignalRServer(): Server
    fun identityConnectorServer(): Server
    fun identityServer(): Server
    fun logApiServer(): Server
    fun readerServer(): Server
    fun realtimeTransmissionServer(): Server
    fun transportServer(): Server
    fun warehouseServer(): Server
    fun allServers(): ArrayList<Server>
    fun saveServer(server: Server)
    fun saveAllServers(country: Country)
    fun isAlzaHostUrl(url: String): Boolean
}
