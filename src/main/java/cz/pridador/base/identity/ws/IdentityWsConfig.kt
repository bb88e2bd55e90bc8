/*
 * Wires the identity message pipeline for ServerMsgSender. Requests go to the apiSvcServer server,
 * IdentityMsgCreator builds the bodies and IdentityUrlCreator builds the paths. IdentityCaller
 * sends the requests and IdentityParser reads the replies. Each getter here creates a new instance
 * on every call.
 */
package cz.pridador.base.identity.ws

import android.content.Context
import android.os.Bundle

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.ws.HttpRequest
import cz.pridador.base.ws.JsonMessageBase
import cz.pridador.base.ws.ResponseParser
import cz.pridador.base.ws.UrlCreator

import cz.pridador.base.ws.ServerMsgSender

open class IdentityWsConfig(private val serverConfigRepository: ServerRepository) : ServerMsgSender {

    override fun getServer(params: Bundle?): Server {
        // This method ignores params, so it returns the same server for any message.
        return serverConfigRepository.apiSvcServer()
    }

    override fun getMsgCreator(): JsonMessageBase {
        return IdentityMsgCreator()
    }

    override fun getCaller(applicationContext: Context): HttpRequest {
        return IdentityCaller(applicationContext)
    }

    override fun getParser(applicationContext: Context): ResponseParser {
        return IdentityParser(applicationContext)
    }

    override fun getUrlCreator(): UrlCreator {
        return IdentityUrlCreator()
    }

    companion object

}
