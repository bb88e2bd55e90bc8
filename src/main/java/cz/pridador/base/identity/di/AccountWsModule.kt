/*
 * Supplies the server message sender for account web-service calls by wrapping the server
 * repository in an IdentityWsConfig.
 */
package cz.pridador.base.identity.di

import cz.pridador.base.identity.ws.IdentityWsConfig
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.ws.ServerMsgSender

open class AccountWsModule {

    open fun provideAccountWsFacade(
        serverConfigRepository: ServerRepository
    ): ServerMsgSender {
        return IdentityWsConfig(serverConfigRepository)
    }

}
