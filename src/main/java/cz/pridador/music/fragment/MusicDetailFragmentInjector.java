/*
 * Static setters that write the three injected dependencies straight into an
 * AbstractMusicDetailFragment's protected fields, which they can reach because they share its
 * package; setFacadeInstance fills the field that getFacadeInstance() returns.
 */
package cz.pridador.music.fragment;

import app.configuration.ConfigurationProvider;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.SettingsProvider;

public final class MusicDetailFragmentInjector {

    public static void setMediaUtil(AbstractMusicDetailFragment fragment, SettingsProvider mediaUtil) {
        fragment.mediaUtil = mediaUtil;
    }

    public static void setConfigurationProvider(AbstractMusicDetailFragment fragment, ConfigurationProvider configurationProvider) {
        fragment.configurationProvider = configurationProvider;
    }

    public static void setFacadeInstance(AbstractMusicDetailFragment fragment, ServerMsgSender facadeInstance) {
        fragment.facade = facadeInstance;
    }
}
