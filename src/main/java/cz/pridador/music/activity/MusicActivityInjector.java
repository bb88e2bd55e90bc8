/*
 * Writes the navigator, configuration provider and user repository straight into a MusicActivity's
 * protected fields, which onCreate, onResume and onBackPressed read, so these setters must run
 * before those callbacks.
 */
package cz.pridador.music.activity;

import app.configuration.ConfigurationProvider;
import app.navigation2.AppNavigation;
import cz.pridador.base.user.web.repository.UserWebRepository;

public final class MusicActivityInjector {

    public static void setEnvironment(MusicActivity receiver, ConfigurationProvider environment) {
        receiver.environment = environment;
    }

    public static void setNavigator(MusicActivity receiver, AppNavigation navigator) {
        receiver.navigator = navigator;
    }

    public static void setUserRepository(MusicActivity receiver, UserWebRepository userRepository) {
        receiver.userRepository = userRepository;
    }

}
