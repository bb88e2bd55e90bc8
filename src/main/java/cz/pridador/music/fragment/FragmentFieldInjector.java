package cz.pridador.music.fragment;

import app.configuration.ConfigurationProvider;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.media.common.util.SettingsProvider;

/**
 * Static setters for TrackPlayerFragment fields. Each call overwrites its field unconditionally,
 * null included.
 */
public final class FragmentFieldInjector {
    public static void injectMediaUtil(TrackPlayerFragment trackplayerfragment, SettingsProvider settingsprovider) {
        trackplayerfragment.playerSettings = settingsprovider;
    }

    public static void injectWebUserRepository(TrackPlayerFragment trackplayerfragment, UserWebRepository userwebrepository) {
        trackplayerfragment.userRepository = userwebrepository;
    }

    public static void injectConfigurationProvider(TrackPlayerFragment trackplayerfragment, ConfigurationProvider configurationprovider) {
        trackplayerfragment.configurationProvider = configurationprovider;
    }
}
