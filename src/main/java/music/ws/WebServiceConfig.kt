package music.ws

import android.os.Bundle
import app.context.ApplicationContext
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.ws.HttpRequest
import cz.pridador.base.ws.JsonMessageBase
import cz.pridador.base.ws.ResponseParser
import cz.pridador.base.ws.UrlCreator
import webservice.WsConfig

/**
 * Every music web service request goes to the API service server, whatever its params contain.
 */
class WebServiceConfig(private val serverConfigRepository: ServerRepository) : WsConfig {

    override fun getUrlCreator(): UrlCreator {
        return MusicUrlBuilder()
    }

    override fun getServer(params: Bundle): Server {
        return serverConfigRepository.apiSvcServer()
    }

    override fun getParser(applicationContext: ApplicationContext): ResponseParser {
        // The parser receives the wrapped context value, not the ApplicationContext itself.
        return MusicWsParser(applicationContext.value)
    }

    override fun getMsgCreator(): JsonMessageBase {
        return MusicLogAudioParser()
    }

    override fun getCaller(applicationContext: ApplicationContext): HttpRequest {
        // A new caller is created on each call.
        return AudioRequestCaller(applicationContext)
    }
}
