/*
 * Lists the states a Download can report.
 */
package cz.pridador.base.api.downloader.api.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes these by constant name, so renaming a constant changes the
 * serialized form.
 */
@Serializable
enum class DownloadStatus {
    PENDING,
    DOWNLOADING,
    INVALID_URL,
    DOWNLOADED,
    REPEATING,
    CANCELED,
    ERROR_OTHER,
    ERROR_NO_FREE_SPACE,
    ERROR_ON_WIFI_ONLY,
    ERROR_CONNECTION,
    ERROR_WRONG_REDIRECT,
    ERROR_NOT_PERMITTED,
    FOR_REMOVE;
}
