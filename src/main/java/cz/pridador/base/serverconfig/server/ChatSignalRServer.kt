/*
 * Sets up the chat SignalR server on the shared AlzaDomainServer base. It supplies the base with a
 * short list of allowed debug domains, a fixed host label and its own storage names, and copy
 * builds a new instance that keeps the current credentials.
 */
package cz.pridador.base.serverconfig.server

import app.network.headers.HeaderCollection
import country.Country
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo
import debugconfig.DebugDomainConfig

class ChatSignalRServer(
	country: Country,
	debugDomain: DebugDomainConfig? = null,
	ipAddress: IpAddress? = null,
	port: Port? = null,
	userInfo: UserInfo? = null,
	headers: HeaderCollection
) : AlzaDomainServer(country, debugDomain, ipAddress, port, userInfo, allowedDebugDomains, headers) {

	override fun copy(country: Country, debugDomain: DebugDomainConfig?, ipAddress: IpAddress?,
					  port: Port?, headers: HeaderCollection): BaseServer {
		// The copy keeps this instance's userInfo, since copy has no parameter for it.
		return ChatSignalRServer(country, debugDomain, ipAddress, port, userInfo, headers)
	}

	override fun displayName(): String {
		return "ChatSignalR"
	}

	override val headersSharedPrefsName: String
		get() = "serverChatSignalRHeaders"

	/**
	 * A fixed label that does not change with the debug domain, unlike the switch between "api"
	 * and "webapi" in ApiServer.
	 */
	override val serverDomain: String
		get() = "jeansignalr"

	override val sharedPrefsName: String
		get() = "serverChatSignalR"

	companion object {
		/**
		 * Three choices only: two named environments plus the empty entry, which stands for no
		 * debug domain.
		 */
		@JvmStatic
		private val allowedDebugDomains = arrayListOf(
			DebugDomainConfig("dev"),
			DebugDomainConfig("beta"),
			DebugDomainConfig("")
		)
	}
}
