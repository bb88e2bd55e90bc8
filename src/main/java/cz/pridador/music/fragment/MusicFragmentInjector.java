/*
 * Static setters that each assign one dependency into a MusicDetailFragment field. The targets are
 * userSession, deviceProfile, eventLogger and serviceIntents, each named differently from the
 * parameter that fills it; for example, the EventLogger passed as storageHelper lands in
 * eventLogger.
 */
package cz.pridador.music.fragment;

import app.configuration.ConfigurationProvider;
import app.logging.api.EventLogger;
import callbacks.IntentProvider;
import cz.pridador.media.common.util.SettingsProvider;

public final class MusicFragmentInjector {

    public static void setMediaUtil(MusicDetailFragment fragment, SettingsProvider mediaUtil) {
        fragment.userSession = mediaUtil;
    }

    public static void setConfigurationProvider(MusicDetailFragment fragment, ConfigurationProvider configurationProvider) {
        fragment.deviceProfile = configurationProvider;
    }

    public static void setStorageHelper(MusicDetailFragment fragment, EventLogger storageHelper) {
        fragment.eventLogger = storageHelper;
    }

    public static void setNavigator(MusicDetailFragment fragment, IntentProvider navigator) {
        fragment.serviceIntents = navigator;
    }
}
