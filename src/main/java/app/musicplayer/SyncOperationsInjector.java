/*
 * Static setters that write an instance's protected settings provider, event logger and intent
 * provider fields directly, which compiles because both classes share a package; each call
 * overwrites the previous value.
 */
package app.musicplayer;

import callbacks.IntentProvider;
import cz.pridador.media.common.util.SettingsProvider;
import app.logging.api.EventLogger;

public final class SyncOperationsInjector {

    public static void setSettings(TrackSyncOperations instance, SettingsProvider settings) {
        instance.settings = settings;
    }

    public static void setLogger(TrackSyncOperations instance, EventLogger logger) {
        instance.logger = logger;
    }

    public static void setIntentFactory(TrackSyncOperations instance, IntentProvider intentFactory) {
        instance.intentFactory = intentFactory;
    }
}
