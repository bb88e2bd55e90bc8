package app.music.sync;

import callbacks.IntentProvider;

/**
 * Injects the connector into a MusicSyncJob.
 */
public final class MusicSyncJobInjector {
    /**
     * Plain field write; MusicSyncJob reads connector only for actions 527 and 543.
     */
    public static void injectConnector(MusicSyncJob instance, IntentProvider connector) {
        instance.connector = connector;
    }
}
