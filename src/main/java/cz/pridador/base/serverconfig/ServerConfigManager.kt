/*
 * Reads and writes server settings through named stores obtained from a Settings.Factory. Each
 * getter opens two stores, one for the server and one with a Headers suffix, parses the server's
 * country, debug domain, IP address, port and user info from the first and its headers from the
 * second, and returns a new server object. Saving goes the other way: a server's savedValues and
 * its headers' savedValues are written to the stores the server names itself. setupAllServers
 * joins both paths, loading every server, swapping its country and saving it back. Nothing is
 * cached, so each call sees the stores as they are at that moment.
 */
package cz.pridador.base.serverconfig

import com.russhwolf.settings.Settings
import com.russhwolf.settings.set

import country.Country
import country.CzechCountry
import cz.pridador.base.serverconfig.server.ApiServer
import cz.pridador.base.serverconfig.server.ApiSvcServer
import cz.pridador.base.serverconfig.server.BaseServer
import cz.pridador.base.serverconfig.server.ChatSignalRServer
import cz.pridador.base.serverconfig.server.CoreSignalRServer
import cz.pridador.base.serverconfig.server.IdentityConnectorServer
import cz.pridador.base.serverconfig.server.IdentityServer
import cz.pridador.base.serverconfig.server.LogApiServer
import cz.pridador.base.serverconfig.server.ReaderServer
import cz.pridador.base.serverconfig.server.RealtimeTransmissionServer
import cz.pridador.base.serverconfig.server.TransportServer
import cz.pridador.base.serverconfig.server.WarehouseServer
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

/**
 * Keeps no state besides the factory; every method opens its stores afresh through it.
 */
class ServerConfigManager(private val settingsFactory: Settings.Factory) {

    /**
     * All field parsers read the same serverValues list, and headers come only from the separate
     * headers store. An empty serverApi store gives every parser an empty list, and the country
     * then becomes CzechCountry if getCountry returns null or throws on it.
     */
    internal fun getApiServer(): ApiServer {
        val serverValues = loadValues("serverApi")
        val headersValues = loadValues("serverApiHeaders")
        return ApiServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Parsed like getApiServer; ServerRepositoryImpl's mobile and main-domain variants also start
     * from this result.
     */
    internal fun getApiSvcServer(): ApiSvcServer {
        val serverValues = loadValues("serverApiSvc")
        val headersValues = loadValues("serverApiSvcHeaders")
        return ApiSvcServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer, over the chat SignalR pair of stores.
     */
    internal fun getChatSignalRServer(): ChatSignalRServer {
        val serverValues = loadValues("serverChatSignalR")
        val headersValues = loadValues("serverChatSignalRHeaders")
        return ChatSignalRServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer, over the core SignalR pair of stores.
     */
    internal fun getCoreSignalRServer(): CoreSignalRServer {
        val serverValues = loadValues("serverCoreSignalR")
        val headersValues = loadValues("serverCoreSignalRHeaders")
        return CoreSignalRServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer, over the identity connector pair of stores.
     */
    internal fun getIdentityConnectorServer(): IdentityConnectorServer {
        val serverValues = loadValues("serverIdentityConnector")
        val headersValues = loadValues("serverIdentityConnectorHeaders")
        return IdentityConnectorServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer, over the identity pair of stores.
     */
    internal fun getIdentityServer(): IdentityServer {
        val serverValues = loadValues("serverIdentity")
        val headersValues = loadValues("serverIdentityHeaders")
        return IdentityServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer; the store names use Log, not LogApi.
     */
    internal fun getLogApiServer(): LogApiServer {
        val serverValues = loadValues("serverLog")
        val headersValues = loadValues("serverLogHeaders")
        return LogApiServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer; this server comes last in getAllServers.
     */
    internal fun getReaderServer(): ReaderServer {
        val serverValues = loadValues("serverReader")
        val headersValues = loadValues("serverReaderHeaders")
        return ReaderServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer, over the realtime transmission pair of stores.
     */
    internal fun getRealtimeTransmissionServer(): RealtimeTransmissionServer {
        val serverValues = loadValues("serverRealtimeTransmission")
        val headersValues = loadValues("serverRealtimeTransmissionHeaders")
        return RealtimeTransmissionServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer; listed before realtime transmission in getAllServers.
     */
    internal fun getTransportServer(): TransportServer {
        val serverValues = loadValues("serverTransport")
        val headersValues = loadValues("serverTransportHeaders")
        return TransportServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Same steps as getApiServer, over the warehouse pair of stores.
     */
    internal fun getWarehouseServer(): WarehouseServer {
        val serverValues = loadValues("serverWarehouse")
        val headersValues = loadValues("serverWarehouseHeaders")
        return WarehouseServer(
            getCountryWithFallback(serverValues),
            DebugDomainConfig.getApiDebugDomain(serverValues),
            IpAddress.getIpAddress(serverValues),
            Port.getPort(serverValues),
            UserInfo.getUserInfo(serverValues),
            HeaderCollection.getHeaders(headersValues)
        )
    }

    /**
     * Builds eleven servers, each from a fresh read of its two stores. This order, with transport
     * before realtime transmission and reader last, is the order in which setupAllServers saves
     * them and ServerRepositoryImpl.allServers returns them.
     */
    internal fun getAllServers(): ArrayList<BaseServer> = arrayListOf(
        getApiServer(),
        getApiSvcServer(),
        getChatSignalRServer(),
        getCoreSignalRServer(),
        getIdentityConnectorServer(),
        getIdentityServer(),
        getLogApiServer(),
        getTransportServer(),
        getRealtimeTransmissionServer(),
        getWarehouseServer(),
        getReaderServer(),
    )

    // Falls back to CzechCountry when no country is saved or it cannot be read.
    private fun getCountryWithFallback(values: List<Pair<String, String?>>, logOrCrashIfCountryNotFound: Boolean = false): Country {
        val country = try {
            Country.getCountry(values)
        } catch (e: Exception) {
            CzechCountry()
        }
        // A null result without an exception also ends in CzechCountry, so this never returns
        // null.
        return country ?: CzechCountry()
    }

    /**
     * Writes two stores, the one named by sharedPrefsName and the one named by
     * headersSharedPrefsName; a server loaded and saved unchanged writes back the pairs it
     * exposes.
     */
    internal fun saveServer(server: BaseServer) {
        saveValues(server.sharedPrefsName, server.savedValues)
        saveValues(server.headersSharedPrefsName, server.headers.savedValues)
    }

    /**
     * Only the country changes; the other copy arguments are the server's own loaded values, and
     * each server is saved before the next is handled.
     */
    internal fun setupAllServers(country: Country) = getAllServers().forEach { base ->
        saveServer(base.copy(country, base.debugDomain, base.ipAddress, base.port, base.headers))
    }

    /**
     * Lists every key present in the named store with its string value, in settings.keys order; a
     * store with no keys gives an empty list.
     */
    private fun loadValues(sharedPrefsName: String): List<Pair<String, String>> {
        val settings = settingsFactory.create(sharedPrefsName)
        val values = mutableListOf<Pair<String, String>>()
        settings.keys.forEach { key ->
            values.add(key to settings.getString(key, ""))
        }
        return values
    }

    /**
     * Only writes the keys in savedValues; keys already in the store but missing from the list
     * keep their old values.
     */
    private fun saveValues(sharedPrefsName: String, savedValues: List<Pair<String, String?>>) {
        val settings = settingsFactory.create(sharedPrefsName)
        // Pairs are written in list order, so a key listed twice ends with its later value.
        savedValues.forEach { (key, value) -> settings[key] = value }
    }
}
