/*
 * Offers only a static helper: it asks the given AccountWsModule instance for a ServerMsgSender
 * built from a ServerRepository and rejects a null result.
 */
package cz.pridador.base.identity.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.ws.ServerMsgSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountWsFacadeFactory implements Factory<ServerMsgSender> {
    public static ServerMsgSender provideAccountWsFacade(AccountWsModule instance,
            ServerRepository serverRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideAccountWsFacade(serverRepository));
    }
}
