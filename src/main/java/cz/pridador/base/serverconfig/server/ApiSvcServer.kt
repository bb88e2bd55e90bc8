/*
 * Sets up the monolith API server directly on BaseServer and builds its location itself. With no
 * IP address, it puts together a domain: an optional first label taken from the debug domain and
 * two flags, then the country's subdomains and top level domain. With an IP address, it uses that
 * address and the port instead. copy brings both flags along, because the constructor does not set
 * them.
 */
package cz.pridador.base.serverconfig.server

import app.network.headers.HeaderCollection
import country.Country
import cz.pridador.base.serverconfig.ServerLocation
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo
import debugconfig.DebugDomainConfig

class ApiSvcServer(
	country: Country,
	debugDomain: DebugDomainConfig? = null,
	ipAddress: IpAddress? = null,
	port: Port? = null,
	userInfo: UserInfo? = null,
	headers: HeaderCollection
) : BaseServer(country, debugDomain, ipAddress, port, userInfo, allowedDebugDomains, headers) {

	/**
	 * Not constructor parameters, so they start out false on each new instance unless copy sets
	 * them.
	 */
	internal var mobilePrefixEnabled = false
	internal var onlyMainSubdomainEnabled = false
	override fun copy(country: Country, debugDomain: DebugDomainConfig?, ipAddress: IpAddress?,
					  port: Port?, headers: HeaderCollection): BaseServer {
		// userInfo comes from this instance because copy takes no credentials parameter.
		val copy = ApiSvcServer(country, debugDomain, ipAddress, port, userInfo, headers)
		copy.mobilePrefixEnabled = mobilePrefixEnabled
		copy.onlyMainSubdomainEnabled = onlyMainSubdomainEnabled

		return copy
	}

	/**
	 * Example with no IP address, mobilePrefixEnabled set and debug domain "dev": the subdomains
	 * are ["mdev", country subdomains…] under country.countryDomain. With no debug domain, or a
	 * blank one, the first label is "m", or "www" when the mobile flag is off.
	 */
	override fun getServerConfig(): ServerLocation {
			if (ipAddress == null) {
				val subdomains = ArrayList<String>()
				// onlyMainSubdomainEnabled comes before mobilePrefixEnabled: when it is set, no
				// first label is added at all, so the mobile flag and the debug domain have no
				// effect.
				if (!onlyMainSubdomainEnabled) {
					if (mobilePrefixEnabled) {
						subdomains.add(
							debugDomain?.let {
								if (it.debugDomain.isNotBlank()) "m${it.debugDomain}" else null
							} ?: "m")
					} else {
						subdomains.add(
							debugDomain?.let {
								if (it.debugDomain.isNotBlank()) it.debugDomain else null
							} ?: "www")
					}
				}
				subdomains.addAll(country.countrySubdomains)
				return getServerConfig(subdomains, country.countryDomain)
			}
			// An IP address wins over every domain setting. The debug domain and both flags are
			// ignored here.
			return getServerConfig(ipAddress, port)
		}

	override fun displayName(): String {
		return "ApiSvc (Monolith API)"
	}

	override val headersSharedPrefsName: String
		get() = "serverApiSvcHeaders"

	override val sharedPrefsName: String
		get() = "serverApiSvc"

	companion object {
		/**
		 * The empty entry stands for no debug domain, and getServerConfig then falls back to "m"
		 * or "www".
		 */
		@JvmStatic
		private val allowedDebugDomains = arrayListOf(
			DebugDomainConfig("dev"),
			DebugDomainConfig("alfa"),
			DebugDomainConfig("aragorn"),
			DebugDomainConfig("batman"),
			DebugDomainConfig("bender"),
			DebugDomainConfig("beta"),
			DebugDomainConfig("betashield"),
			DebugDomainConfig("delta"),
			DebugDomainConfig("epsilon"),
			DebugDomainConfig("frodo"),
			DebugDomainConfig("gama"),
			DebugDomainConfig("hulk"),
			DebugDomainConfig("iota"),
			DebugDomainConfig("kappa"),
			DebugDomainConfig("lambda"),
			DebugDomainConfig("legolas"),
			DebugDomainConfig("odin"),
			DebugDomainConfig("omega"),
			DebugDomainConfig("pikachu"),
			DebugDomainConfig("sigma"),
			DebugDomainConfig("tau"),
			DebugDomainConfig("theta"),
			DebugDomainConfig("thor"),
			DebugDomainConfig("toad"),
			DebugDomainConfig("tyrion"),
			DebugDomainConfig("")
		)
	}
}
