package app.di2;

import callbacks.UserContentDeleter;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.ws.ServerMsgSender;

import dagger.internal.Preconditions;

public final class MediaWsFacadeFactory {
    /**
     * Passes both dependencies unchanged to the module and puts its result through Preconditions.checkNotNullFromProvides.
     */
    public static ServerMsgSender provideMediaWsFacade(MediaWsModule mediaWsModule, ServerRepository serverRepository, UserContentDeleter userContentDeleter) {
        return Preconditions.checkNotNullFromProvides(mediaWsModule.provideMediaCommonWSFacade(serverRepository, userContentDeleter));
    }
}
