/*
 * Sets up the core SignalR server on AlzaDomainServer, the same way as ChatSignalRServer but with
 * its own host label and storage names. The base gets the allowed debug domains, and copy rebuilds
 * the server from new settings while keeping the current credentials.
 */
package cz.pridador.base.serverconfig.server

import app.network.headers.HeaderCollection
import country.Country
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo
import debugconfig.DebugDomainConfig

class CoreSignalRServer(
	country: Country,
	debugDomain: DebugDomainConfig? = null,
	ipAddress: IpAddress? = null,
	port: Port? = null,
	userInfo: UserInfo? = null,
	headers: HeaderCollection
) : AlzaDomainServer(country, debugDomain, ipAddress, port, userInfo, allowedDebugDomains, headers) {

	override fun copy(country: Country, debugDomain: DebugDomainConfig?, ipAddress: IpAddress?,
					  port: Port?, headers: HeaderCollection): BaseServer {
		// The credentials are carried over from this instance. Only the parameters given to copy
		// can change.
		return CoreSignalRServer(country, debugDomain, ipAddress, port, userInfo, headers)
	}

	override fun displayName(): String {
		return "CoreSignalR"
	}

	override val headersSharedPrefsName: String
		get() = "serverCoreSignalRHeaders"

	/**
	 * Returned whatever debug domain is set. The storage names below also differ from the chat
	 * server's, so the two keep separate saved settings.
	 */
	override val serverDomain: String
		get() = "signalrcore"

	override val sharedPrefsName: String
		get() = "serverCoreSignalR"

	companion object {
		/**
		 * Same three choices as the chat server. The empty entry stands for no debug domain.
		 */
		@JvmStatic
		private val allowedDebugDomains = arrayListOf(
			DebugDomainConfig("dev"),
			DebugDomainConfig("beta"),
			DebugDomainConfig("")
		)
	}
}
