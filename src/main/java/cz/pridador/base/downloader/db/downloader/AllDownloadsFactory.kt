/*
 * Builds a Download row model from the nineteen column values a cursor mapper reads, serving as
 * the factory argument those mappers take.
 */
package cz.pridador.base.downloader.db.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType
import cz.pridador.base.downloader.model.db.Download

internal object AllDownloadsFactory : Function19<Long, String, Int, Int, String?, String?, String, String, String, String, Int, Int, Int, Int, DownloadStatus, Category, Long, Int, DrmType, Download> {
  /**
   * Arguments go to the Download constructor by position and unchanged. The four adjacent Strings
   * from directoryPath to parentName share a type, so reordering either list still compiles but
   * swaps their values.
   */
  override fun invoke(
    rowId: Long,
    id: String,
    fileType: Int,
    parentType: Int,
    url: String?,
    mimeType: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    bytesDownloaded: Int,
    totalBytes: Int,
    retryCount: Int,
    errorCode: Int,
    status: DownloadStatus,
    category_: Category,
    createdAt: Long,
    priority: Int,
    drmType: DrmType,
  ): Download = Download(
    rowId,
    id,
    fileType,
    parentType,
    url,
    mimeType,
    directoryPath,
    fileName,
    childName,
    parentName,
    bytesDownloaded,
    totalBytes,
    retryCount,
    errorCode,
    status,
    category_,
    createdAt,
    priority,
    drmType,
  )
}
