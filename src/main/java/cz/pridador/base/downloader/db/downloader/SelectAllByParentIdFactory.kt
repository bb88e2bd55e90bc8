/*
 * Wraps the seven values read by the parent-query cursor mappers in a SelectAllByParentId, passing
 * each one to the constructor in the position it arrives.
 */
package cz.pridador.base.downloader.db.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.downloader.model.db.SelectAllByParentId

internal object SelectAllByParentIdFactory : Function7<String, Int, Int, String, Int, DownloadStatus, Category, SelectAllByParentId> {
  /**
   * childCount is the fifth argument, which the mappers fill from column 4 after narrowing it to
   * Int.
   */
  override fun invoke(
    id: String,
    fileType: Int,
    parentType: Int,
    fileName: String,
    childCount: Int,
    status: DownloadStatus,
    category_: Category,
  ): SelectAllByParentId = SelectAllByParentId(
    id,
    fileType,
    parentType,
    fileName,
    childCount,
    status,
    category_,
  )
}
