/*
 * Builds the location of a domain-based server. When an IP address is set, it defers to the IP
 * builder in BaseServer. Otherwise it assembles a server label, the second-level domain and a
 * top-level domain and passes them to the domain builder. Subclasses supply only serverDomain, and
 * an optional debug domain is prefixed to it.
 */
package cz.pridador.base.serverconfig.server

import country.Country
import country.CzechCountry
import cz.pridador.base.serverconfig.ServerLocation
import debugconfig.DebugDomainConfig
import app.network.headers.HeaderCollection
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

abstract class AlzaDomainServer(
    country: Country, debugDomain: DebugDomainConfig?, ipAddress: IpAddress?, port: Port?, userInfo: UserInfo?, debugDomains: List<DebugDomainConfig>, headers: HeaderCollection
) : BaseServer(country, debugDomain, ipAddress, port, userInfo, debugDomains, headers) {

    override fun getServerConfig(): ServerLocation {
        return if (ipAddress != null) {
            super.getServerConfig(ipAddress, port)
        } else {
            val subdomains = arrayListOf<String>()
            // A null config or a blank debugDomain string leaves the bare serverDomain. Otherwise
            // the two strings are joined exactly as they are, with no separator added here.
            val debugDomainToAdd: String = if (debugDomain?.debugDomain.isNullOrBlank()) {
                serverDomain
            } else {
                debugDomain?.debugDomain + serverDomain
            }
            // Labels go in this order, the server label first and sldDomain second, while tld is
            // passed on its own.
            subdomains.add(debugDomainToAdd)
            subdomains.add(sldDomain)
            super.getServerConfig(subdomains, tld)
        }
    }

    // subdomain that identifies the server
    protected abstract val serverDomain: String

    // second level domain
    protected val sldDomain: String get() = "example"

    // top level domain
    protected val tld: String get() {
        // This is always the Czech country domain, whatever country this server holds.
        return CzechCountry().countryDomain
    }
}
