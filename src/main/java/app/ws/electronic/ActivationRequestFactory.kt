package app.ws.electronic

import android.content.Context
import android.os.Bundle
import app.ws.WsCaller
import callbacks.UserContentDeleter
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.ws.HttpRequest
import cz.pridador.base.ws.JsonMessageBase
import cz.pridador.base.ws.ResponseParser
import cz.pridador.base.ws.ServerMsgSender
import cz.pridador.base.ws.UrlCreator

/**
 * Sends the electronic content requests: 4000 content status and 4001 voucher go to the API
 * service server; 4003 (after a voucher is added) drops the user's cached content, so the libraries
 * load it again with the activated product; 4002 closes the chain and sends nothing.
 */
class ActivationRequestFactory(
    private val serverConfigRepository: ServerRepository,
    private val userContentDeleter: UserContentDeleter,
) : ServerMsgSender {

    override fun getCaller(applicationContext: Context): HttpRequest = WsCaller(applicationContext)

    override fun getMsgCreator(): JsonMessageBase = ElectronicContentMessage()

    override fun getParser(applicationContext: Context): ResponseParser = ElectronicContentParser()

    override fun getServer(params: Bundle?): Server = serverConfigRepository.apiSvcServer()

    override fun getUrlCreator(): UrlCreator = ElectronicContentUrlBuilder()

    override fun sendMsg(applicationContext: Context, msgType: Int, params: Bundle) {
        when (msgType) {
            4003 -> userContentDeleter.deleteUserContent(applicationContext.getAppContext())
            4002 -> Unit
            else -> super.sendMsg(applicationContext, msgType, params)
        }
    }
}
