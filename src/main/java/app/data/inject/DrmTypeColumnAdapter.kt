/*
 * Stores a DrmType in a text column as JSON with the default Json instance and decodes it back
 * when rows are read.
 */
package app.data.inject

import com.squareup.sqldelight.ColumnAdapter
import cz.pridador.base.api.downloader.api.model.DrmType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DrmTypeColumnAdapter : ColumnAdapter<DrmType, String> {
    /**
     * Decoding throws if the stored text is not a valid DrmType encoding.
     */
    override fun decode(databaseValue: String) = Json.decodeFromString<DrmType>(databaseValue)

    override fun encode(value: DrmType) = Json.encodeToString(value)
}
