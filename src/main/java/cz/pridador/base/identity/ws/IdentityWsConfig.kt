package cz.pridador.base.identity.ws

import android.content.Context
import android.os.Bundle

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.ws.HttpRequest
import cz.pridador.base.ws.JsonMessageBase
import cz.pridador.base.ws.ResponseParser
import cz.pridador.base.ws.UrlCreator

import wsconfig.WsConfig

/**
 * Every identity request goes to the same API service server, whatever the params hold.
 */
open class IdentityWsConfig(private val serverConfigRepository: ServerRepository) : WsConfig {

    override fun getServer(params: Bundle): Server {
        return serverConfigRepository.apiSvcServer()
    }

    override fun getMsgCreator(): JsonMessageBase {
        return IdentityMsgCreator()
    }

    /**
     * Each call builds a new caller or parser from the context it is given.
     */
    override fun getCaller_JcdsHQ8(applicationContext: Context): HttpRequest {
        return IdentityCaller(applicationContext)
    }

    override fun getParser_JcdsHQ8(applicationContext: Context): ResponseParser {
        return IdentityParser(applicationContext)
    }

    override fun getUrlCreator(): UrlCreator {
        return IdentityUrlCreator()
    }

    companion object

}
