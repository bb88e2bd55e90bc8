/*
 * Static setters assign the player settings, web user repository and configuration provider into
 * TrackPlayerFragment's fields, one field per method. Sharing its package gives them access.
 * injectMediaUtil writes the playerSettings field.
 */
package cz.pridador.music.fragment;

import app.configuration.ConfigurationProvider;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.media.common.util.SettingsProvider;

public final class FragmentFieldInjector {
    public static void injectMediaUtil(TrackPlayerFragment instance, SettingsProvider playerSettings) {
        instance.playerSettings = playerSettings;
    }

    public static void injectWebUserRepository(TrackPlayerFragment instance, UserWebRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectConfigurationProvider(TrackPlayerFragment instance, ConfigurationProvider configurationProvider) {
        instance.configurationProvider = configurationProvider;
    }
}
