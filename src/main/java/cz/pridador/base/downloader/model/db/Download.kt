/*
 * Holds one stored download record with SQLDelight column adapters. The identity fields, names,
 * path, URL, sizes and progress are plain columns. Status, category and DRM type are stored as
 * text and converted through the nested Adapter. Because this is a data class, equality, hashing
 * and copy cover all 19 properties. toString prints every field on its own line for readable logs.
 */
package cz.pridador.base.downloader.model.db

import com.squareup.sqldelight.ColumnAdapter
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType

data class Download(
    val _id: Long,
    val id: String,
    val childId: Int,
    val parentId: Int,
    val filePath: String?,
    val url: String?,
    val directoryPath: String,
    val fileName: String,
    val childName: String,
    val parentName: String,
    val progressPercent: Int,
    val sizeBytes: Int,
    val childOrderPosition: Int,
    val downloadedSizeBytes: Int,
    val status: DownloadStatus,
    val category: Category,
    val dateAdded: Long,
    val repeatCount: Int,
    val drmType: DrmType
) {
    /**
     * trimMargin removes everything up to and including each leading "|", along with the blank
     * first and last lines.
     */
    override fun toString(): String = """
  |Download [
  |  _id: ${_id}
  |  id: ${id}
  |  childId: ${childId}
  |  parentId: ${parentId}
  |  filePath: ${filePath}
  |  url: ${url}
  |  directoryPath: ${directoryPath}
  |  fileName: ${fileName}
  |  childName: ${childName}
  |  parentName: ${parentName}
  |  progressPercent: ${progressPercent}
  |  sizeBytes: ${sizeBytes}
  |  childOrderPosition: ${childOrderPosition}
  |  downloadedSizeBytes: ${downloadedSizeBytes}
  |  status: ${status}
  |  category: ${category}
  |  dateAdded: ${dateAdded}
  |  repeatCount: ${repeatCount}
  |  drmType: ${drmType}
  |]
  """.trimMargin()
    /**
     * Each adapter converts its Kotlin type to a String column when writing and back when reading.
     */
    class Adapter(
        val statusAdapter: ColumnAdapter<DownloadStatus, String>,
        val categoryAdapter: ColumnAdapter<Category, String>,
        val drmTypeAdapter: ColumnAdapter<DrmType, String>
    )
}
