package cz.pridador.base.serverconfig.server

import app.network.headers.HeaderCollection
import country.Country
import model.IpAddress2
import model.Port2
import model.UserInfo2
import debugconfig.DebugDomainConfig

class ChatSignalRServer(
	country: Country,
	debugDomain: DebugDomainConfig? = null,
	ipAddress: IpAddress2? = null,
	port: Port2? = null,
	userInfo: UserInfo2? = null,
	headers: HeaderCollection
) : AlzaDomainServer(country, debugDomain, ipAddress, port, userInfo, allowedDebugDomains, headers) {

	override fun copy(country: Country, debugDomain: DebugDomainConfig?, ipAddress: IpAddress2?,
					  port: Port2?, headers: HeaderCollection): BaseServer {
		// copy takes no userInfo parameter, so the copy keeps this instance's userInfo.
		return ChatSignalRServer(country, debugDomain, ipAddress, port, userInfo, headers)
	}

	override fun displayName(): String {
		return "ChatSignalR"
	}

	override val headersSharedPrefsName: String
		get() = "serverChatSignalRHeaders"

	/**
	 * The host label stays the same whatever the debug domain is.
	 */
	override val serverDomain: String
		get() = "jeansignalr"

	override val sharedPrefsName: String
		get() = "serverChatSignalR"

	companion object {
		/**
		 * The empty entry stands for no debug domain.
		 */
		@JvmStatic
		private val allowedDebugDomains = arrayListOf(
			DebugDomainConfig("dev"),
			DebugDomainConfig("beta"),
			DebugDomainConfig("")
		)
	}
}
