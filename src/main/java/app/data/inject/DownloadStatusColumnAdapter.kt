/*
 * Stores a DownloadStatus in a text column as JSON text with the default Json instance, and
 * restores it from that text on read.
 */
package app.data.inject

import com.squareup.sqldelight.ColumnAdapter
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DownloadStatusColumnAdapter :
    ColumnAdapter<DownloadStatus, String> {
    /**
     * The stored text must match the DownloadStatus serial form, or decoding throws.
     */
    override fun decode(databaseValue: String) =
        Json.decodeFromString<DownloadStatus>(databaseValue)

    override fun encode(value: DownloadStatus) = Json.encodeToString(value)
}
