/*
 * Assigns the two injected dependencies of a DownloadRowHolder directly, bypassing injection; it
 * can reach the protected fields because it shares the holder's package.
 */
package cz.pridador.media.common.view;

import cz.pridador.media.common.util.SettingsProvider;

import callbacks.IntentProvider;

public final class RowFieldSetter {

    public static void setNetworkChecker(DownloadRowHolder downloadRowHolder, SettingsProvider settingsProvider) {
        downloadRowHolder.networkChecker = settingsProvider;
    }

    public static void setIntentFactory(DownloadRowHolder downloadRowHolder, IntentProvider intentProvider) {
        downloadRowHolder.intentFactory = intentProvider;
    }
}
