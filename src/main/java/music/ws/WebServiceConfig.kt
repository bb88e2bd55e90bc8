/*
 * Supplies the music web service's collaborators to the base server message sender: URL builder,
 * API server, response parser, log-audio message creator and audio request caller. Every getter
 * except getServer creates a new instance on each call. getServer asks the server repository each
 * time.
 */
package music.ws

import android.os.Bundle
import android.content.Context
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.ws.HttpRequest
import cz.pridador.base.ws.JsonMessageBase
import cz.pridador.base.ws.ResponseParser
import cz.pridador.base.ws.ServerMsgSender
import cz.pridador.base.ws.UrlCreator

class WebServiceConfig(private val serverConfigRepository: ServerRepository) : ServerMsgSender {

    override fun getUrlCreator(): UrlCreator {
        return MusicUrlBuilder()
    }

    override fun getServer(params: Bundle?): Server {
        return serverConfigRepository.apiSvcServer()
    }

    override fun getParser(applicationContext: Context): ResponseParser {
        return MusicWsParser(applicationContext)
    }

    override fun getMsgCreator(): JsonMessageBase {
        return MusicLogAudioParser()
    }

    override fun getCaller(applicationContext: Context): HttpRequest {
        return AudioRequestCaller(applicationContext)
    }
}
