/*
 * Implements ServerMsgSender by returning a caller, a server, a message builder, a response parser
 * and a URL builder; only the server comes from the injected repository, and the other objects are
 * created where they are returned.
 */
package app.ws

import android.content.Context
import android.os.Bundle

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.ws.HttpRequest
import cz.pridador.base.ws.JsonMessageBase
import cz.pridador.base.ws.ResponseParser
import cz.pridador.base.ws.ServerMsgSender
import cz.pridador.base.ws.UrlCreator

class WsProvider(private val serverConfigRepository: ServerRepository) : ServerMsgSender {

    override fun getCaller(applicationContext: Context): HttpRequest = WsCaller(applicationContext)

    /**
     * The params bundle is ignored, so every message goes to the repository's apiSvcServer.
     */
    override fun getServer(params: Bundle?): Server = serverConfigRepository.apiSvcServer()

    override fun getMsgCreator(): JsonMessageBase = ResponseMessageBuilder()

    override fun getParser(applicationContext: Context): ResponseParser = ContentSyncParser(applicationContext)

    override fun getUrlCreator(): UrlCreator = EbookUrlBuilder()

    companion object
}
