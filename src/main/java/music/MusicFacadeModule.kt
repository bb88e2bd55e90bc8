package music

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.ws.ServerMsgSender
import music.ws.WebServiceConfig

/**
 * Provides the sender of the music web service messages.
 */
class MusicFacadeModule {

    /**
     * Each call creates a new WebServiceConfig; nothing here shares the sender.
     */
    fun provideMusicWSFacade(serverConfigRepository: ServerRepository): ServerMsgSender {
        return WebServiceConfig(serverConfigRepository)
    }
}
