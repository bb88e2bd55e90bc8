/*
 * Common base for server definitions. It holds the country, optional debug domain, IP address,
 * port and user info, exposes them as saved key/value pairs and turns them into a ServerLocation.
 * Subclasses implement getServerConfig() and can delegate to one of two protected builders: one
 * for a raw IP address, one for a domain built from subdomain labels and a top-level domain.
 * displayInfo() renders whatever getServerConfig() returns, and copy() derives a changed server of
 * the same kind.
 */
package cz.pridador.base.serverconfig.server

import country.Country
import cz.pridador.base.serverconfig.SavedValuesSource
import cz.pridador.base.serverconfig.ServerLocation
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.Authority
import cz.pridador.base.serverconfig.repository.model.uri.RegName
import cz.pridador.base.serverconfig.repository.model.uri.Host
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.Scheme
import cz.pridador.base.serverconfig.repository.model.uri.Url
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

/**
 * Base server configuration: holds the values saved for the server and builds the URL of the server
 * based on the subclass implementation.
 */
abstract class BaseServer(
    val country: Country,
    val debugDomain: DebugDomainConfig? = null,
    val ipAddress: IpAddress? = null,
    val port: Port? = null,
    val userInfo: UserInfo? = null,
    val debugDomains: List<DebugDomainConfig>,
    val headers: HeaderCollection
) : SavedValuesSource {
    // same as debugDomain
    val apiDebugDomain get() = debugDomain

    abstract fun getServerConfig(): ServerLocation

    abstract fun displayName(): String

    // names of the shared prefs used for this server
    abstract val sharedPrefsName: String
    abstract val headersSharedPrefsName: String

    /**
     * Concatenates each part's pairs in a fixed order: debug domain, IP address, port, user info,
     * then country. A null part contributes its type's defaultSavedValues instead, so its slot in
     * the order is still filled.
     */
    override val savedValues: List<Pair<String, String?>>
        get() {
            // missing values fall back to their defaults
            val allArguments = listOf(
                debugDomain?.savedValues ?: DebugDomainConfig.defaultSavedValues,
                ipAddress?.savedValues ?: IpAddress.defaultSavedValues,
                port?.savedValues ?: Port.defaultSavedValues,
                userInfo?.savedValues ?: UserInfo.defaultSavedValues,
                country.savedValues
            ).flatten()

            return allArguments
        }

    protected fun getServerConfig(ipAddress: IpAddress, port: Port?): ServerLocation {
        val protocol = if (ipAddress.ipAddress == "10.0.2.2") {
            Scheme("http")
        } else {
            Scheme("https")
        }
        return ServerLocation(Url(protocol, Authority(userInfo, Host(ipAddress), port), ""), country)
    }

    /**
     * Builds an https server location from the given subdomains and top level domain.
     */
    protected fun getServerConfig(subdomains: ArrayList<String>, tld: String): ServerLocation {
        // Labels keep their list order in the array. Scheme is always https, and userInfo and port
        // come from this server, so a saved port still applies to a domain host.
        val domain = RegName(subdomains = subdomains.toTypedArray(), tld = tld)
        val protocol = Scheme("https")
        val host = Host(domain)
        val authority = Authority(userInfo = userInfo, host = host, port = port)
        val path = ""
        val url = Url(
            scheme = protocol,
            authority = authority,
            path = path
        )
        return ServerLocation(url, country)
    }

    /**
     * Puts a slash before each part: ["a", "b"] gives "/a/b", and an empty array gives "".
     */
    protected fun convert(paths: Array<String>): String {
        return paths.fold(StringBuilder()) { acc, path ->
            acc.append("/").append(path)
        }.toString()
    }

    /**
     * @return server address without the https scheme, followed by the country code in parentheses
     */
    fun displayInfo(): String {
        return "${getServerConfig().url.toString().replace("https://", "")} (${country.countryCode})"
    }

    /**
     * Any field not passed keeps its current value. userInfo is not a parameter, and each
     * implementation here passes on this.userInfo unchanged.
     */
    abstract fun copy(
        country: Country = this.country,
        debugDomain: DebugDomainConfig? = this.debugDomain,
        ipAddress: IpAddress? = this.ipAddress,
        port: Port? = this.port,
        headers: HeaderCollection = this.headers
    ): BaseServer
}
