/*
 * Assigns already-built dependencies to the protected fields of a MusicPlayerService, with one
 * static setter per field. Each setter overwrites the given instance's field with the value
 * passed, without any check. The service reads these fields from onCreate onward, for example
 * eventLogger when it creates its TrackPlayer, so they must be set by the time the injection call
 * in onCreate returns.
 */
package app.musicplayer;

import app.google.DeviceProvider;
import app.logging.api.EventLogger;
import app.storage.AppInfoProvider;
import callbacks.PlaybackListener;
import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.SettingsProvider;

public final class MusicServiceInjector {

    public static void setConnectivity(MusicPlayerService instance, DeviceProvider connectivity) {
        instance.connectivity = connectivity;
    }

    public static void setSettings(MusicPlayerService instance, SettingsProvider settings) {
        instance.settings = settings;
    }

    public static void setAppConfig(MusicPlayerService instance, AppInfoProvider appConfig) {
        instance.appConfig = appConfig;
    }

    public static void setPlaybackTracker(MusicPlayerService instance, PlaybackListener playbackTracker) {
        instance.playbackTracker = playbackTracker;
    }

    public static void setEventLogger(MusicPlayerService instance, EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void setNotificationChannels(MusicPlayerService instance, NotificationController notificationChannels) {
        instance.notificationChannels = notificationChannels;
    }

    /**
     * webService is the Messenger that executeRequest uses for server requests.
     */
    public static void setWebService(MusicPlayerService instance, ServerMsgSender webService) {
        instance.webService = webService;
    }
}
