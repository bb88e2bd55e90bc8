package migrationmodel

/**
 * One row of the old download content provider, in its column order (see DatabaseMigrationManager).
 */
data class DownloadRecord(
    val childId: Int,
    val categoryId: Int,
    val downloadStatus: String,
    val mimeType: String?,
    val path: String,
    val categoryName: String?,
    val parentId: Int,
    val progress: Int,
    val size: Int,
    val downloadedSize: Int,
    val drmType: Int,
)
