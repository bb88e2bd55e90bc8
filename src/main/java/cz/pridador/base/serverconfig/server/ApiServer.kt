/*
 * Sets up the core web API server on the shared AlzaDomainServer base. It supplies that base with
 * this server's list of allowed debug domains and its own storage names. It picks a host label
 * from the debug domain, and copy builds a new instance that keeps the current credentials.
 */
package cz.pridador.base.serverconfig.server

import app.network.headers.HeaderCollection
import country.Country
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo
import debugconfig.DebugDomainConfig

class ApiServer(
	country: Country,
	debugDomain: DebugDomainConfig? = null,
	ipAddress: IpAddress? = null,
	port: Port? = null,
	userInfo: UserInfo? = null,
	headers: HeaderCollection
) :
	AlzaDomainServer(
		country,
		debugDomain,
		ipAddress,
		port,
		userInfo,
		allowedDebugDomains,
		headers
	) {

	override fun copy(
		country: Country, debugDomain: DebugDomainConfig?, ipAddress: IpAddress?,
		port: Port?, headers: HeaderCollection
	): BaseServer {
		// copy has no userInfo parameter, so the new server reuses this instance's credentials.
		return ApiServer(country, debugDomain, ipAddress, port, userInfo, headers)
	}

	/**
	 * "api" only when a debug domain with non-blank text is set. For example, "dev" gives "api",
	 * while null or the blank entry gives "webapi".
	 */
	override val serverDomain: String
		get() = if (debugDomain != null && debugDomain.debugDomain.isNotBlank()) "api" else "webapi"

	override fun displayName(): String {
		return "Api (WebAPI - core API)"
	}

	override val headersSharedPrefsName: String
		get() = "serverApiHeaders"

	override val sharedPrefsName: String
		get() = "serverApi"

	companion object {

		/**
		 * The empty entry is allowed too, and serverDomain treats it the same as having no debug
		 * domain.
		 */
		@JvmStatic
		private val allowedDebugDomains = arrayListOf(
			DebugDomainConfig("mock"),
			DebugDomainConfig("dev"),
			DebugDomainConfig("alfa"),
			DebugDomainConfig("beta"),
			DebugDomainConfig("gamma"),
			DebugDomainConfig("delta"),
			DebugDomainConfig("epsilon"),
			DebugDomainConfig("iota"),
			DebugDomainConfig("theta"),
			DebugDomainConfig("toad"),
			DebugDomainConfig("")
		)
	}
}
