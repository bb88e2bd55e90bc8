/*
 * Supplies a server message sender with its parts: a PostCaller for transport, an EmptyMsgCallback
 * creator, an EmptyUrlCallback, a NoOpParseCallback parser, and the server taken from the
 * repository.
 */
package app.ws2

import android.content.Context
import android.os.Bundle
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.ws.HttpRequest
import cz.pridador.base.ws.JsonMessageBase
import cz.pridador.base.ws.ResponseParser
import cz.pridador.base.ws.ServerMsgSender
import cz.pridador.base.ws.UrlCreator

class WsConfig(private val serverConfigRepository: ServerRepository): ServerMsgSender {
	/**
	 * Each call builds a new PostCaller bound to the given context.
	 */
	override fun getCaller(applicationContext: Context): HttpRequest {
		return PostCaller(applicationContext)
	}

	override fun getMsgCreator(): JsonMessageBase {
		return EmptyMsgCallback()
	}

	override fun getParser(applicationContext: Context): ResponseParser {
		return NoOpParseCallback()
	}

	/**
	 * The params bundle is ignored, so every request, including one with null params, goes to the
	 * repository's apiSvcServer.
	 */
	override fun getServer(params: Bundle?): Server = serverConfigRepository.apiSvcServer()

	override fun getUrlCreator(): UrlCreator {
		return EmptyUrlCallback()
	}
}
