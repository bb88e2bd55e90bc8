/*
 * Stores a Category in a text column as JSON using the default Json instance, and parses that JSON
 * back when rows are read.
 */
package app.data.inject

import com.squareup.sqldelight.ColumnAdapter
import cz.pridador.base.api.downloader.api.model.Category
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CategoryColumnAdapter : ColumnAdapter<Category, String> {
    /**
     * Text that is not valid JSON for a Category makes decoding throw.
     */
    override fun decode(databaseValue: String) = Json.decodeFromString<Category>(databaseValue)

    override fun encode(value: Category) = Json.encodeToString(value)
}
