/*
 * States stored by name in the download_status column of download rows.
 */
package app.download2;

public enum DownloadStatus2 {
    PENDING,
    DOWNLOADING,
    COMPLETED,
    FAILED,
    NO_FREE_SPACE,
    CANCELED,
    REPEATING;
}
