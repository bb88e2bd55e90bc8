/*
 * Supplies the server message sender by building an ActivationRequestFactory from the server
 * repository and the content deleter. Callers receive it only through the ServerMsgSender type.
 */
package app.di2

import app.ws.electronic.ActivationRequestFactory
import callbacks.UserContentDeleter
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.ws.ServerMsgSender

class MediaWsModule {

    fun provideMediaCommonWSFacade(
        serverConfigRepository: ServerRepository,
        clearNavigationRouter: UserContentDeleter
    ): ServerMsgSender {
        return ActivationRequestFactory(
            serverConfigRepository,
            clearNavigationRouter
        )
    }
}
