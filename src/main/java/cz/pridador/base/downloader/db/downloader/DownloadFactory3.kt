/*
 * Supplies the Download-building factory for the nineteen-column cursor mappers, turning decoded
 * column values into one Download.
 */
package cz.pridador.base.downloader.db.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType
import cz.pridador.base.downloader.model.db.Download

internal object DownloadFactory3 : Function19<Long, String, Int, Int, String?, String?, String, String, String, String, Int, Int, Int, Int, DownloadStatus, Category, Long, Int, DrmType, Download> {
  /**
   * Each parameter goes to the Download constructor in the position it arrives. Because
   * directoryPath, fileName, childName and parentName are all String, a mismatch in order between
   * this list and the constructor would still compile but store values in the wrong fields.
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
