package app.di2;

import callbacks.UserContentDeleter;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.ws.ServerMsgSender;

import hu.f_2;
import hu.i_2;

public final class MediaWsFacadeFactory implements f_2<ServerMsgSender> {
    /**
     * Passes both dependencies unchanged to the module and puts its result through i_2.d.
     */
    public static ServerMsgSender provideMediaWsFacade(MediaWsModule mediaWsModule, ServerRepository serverRepository, UserContentDeleter userContentDeleter) {
        return i_2.d(mediaWsModule.provideMediaCommonWSFacade(serverRepository, userContentDeleter));
    }
}
