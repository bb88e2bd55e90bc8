/*
 * Holds the string ids for download status messages and the daily slasher countdown, each equal to
 * its R.string entry and resolved to text only when shown.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StringRes {
    public static final int downloadStopped = R.string.download_stopped;
    public static final int noFreeSpace = R.string.no_free_space;
    public static final int downloadCompleted = R.string.download_completed;
    public static final int waitingForWifi = R.string.waiting_for_wifi;
    public static final int storageNotWritable = R.string.storage_not_writable;
    public static final int downloadStarted = R.string.download_started;
    public static final int downloadError = R.string.download_error;
    public static final int wifiNotConnected = R.string.wifi_not_connected;
    public static final int downloadNotificationTitle = R.string.download_notification_title;
    public static final int downloadCanceled = R.string.download_canceled;
    /**
     * The starts-in and ends-in texts are split, one for before the sale begins and one for while
     * it runs.
     */
    public static final int lt_dailySlasher_startsIn = R.string.lt_daily_slasher_starts_in;
    public static final int lt_dailySlasher_endsIn = R.string.lt_daily_slasher_ends_in;
    public static final int info = R.string.info;
}
