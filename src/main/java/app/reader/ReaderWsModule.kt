/*
 * Supplies the reader's ServerMsgSender, creating a new WsProvider from the server configuration
 * on each call.
 */
package app.reader

import app.ws.WsProvider
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.ws.ServerMsgSender

class ReaderWsModule {

    fun provideReaderWSFacade(serverConfigRepository: ServerRepository): ServerMsgSender {
        return WsProvider(serverConfigRepository)
    }
}
