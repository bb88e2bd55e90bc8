/*
 * Default send pipeline for messengers that talk to a server. sendMsg builds the URL from the
 * server chosen for the params, builds the message body, sends both through the caller and hands
 * the raw result to the parser. The send phase and the parse phase are each timed by their own
 * Firebase Performance trace, tagged with the message type. Implementers supply the message
 * creator, server, parser, caller and URL creator.
 */
package cz.pridador.base.ws

import android.content.Context
import android.os.Bundle
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.utils.ktx.getAppContext
import app.messaging.Messenger

interface ServerMsgSender : Messenger {

    fun getMsgCreator(): JsonMessageBase

    fun getServer(params: Bundle?): Server

    fun getParser(applicationContext: Context): ResponseParser

    fun getCaller(applicationContext: Context): HttpRequest

    override fun requiresConnection() = true

    /**
     * The server's configured URL becomes the prefix, which UrlCreator.createUrl copies into a
     * fresh buffer before the subclass appends to it.
     */
    fun getUrl(msgType: Int, params: Bundle) = this.getUrlCreator().createUrl(this.getServer(params).serverConfig.url, msgType, params)

    fun getUrlCreator(): UrlCreator

    override fun sendMsg(applicationContext: Context, msgType: Int, params: Bundle) {
        val appContext = applicationContext.getAppContext()
        // A message type of 0 is rejected before any trace or request starts.
        if (msgType == 0) throw IllegalArgumentException()

        val callerTrace: com.google.firebase.perf.metrics.Trace = getTrace("callTime", msgType)
        callerTrace.start()
        val returnValue = this.getCaller(appContext).sendRequest(
            msgType,
            this.getUrl(msgType, params),
            this.getMsgCreator().createMsg(msgType, params),
            params
        )
        callerTrace.stop()

        val parseTrace: com.google.firebase.perf.metrics.Trace = getTrace("parseTime", msgType)
        parseTrace.start()
        this.getParser(appContext).parse(msgType, returnValue, params)
        parseTrace.stop()
    }

    private fun getTrace(name: String, msgType: Int): Trace {
        val trace = Firebase.performance.newTrace(name)
        trace.putAttribute("msgType", msgType.toString())
        return trace
    }

    override fun cancel() {
        super.cancel()
    }
}
