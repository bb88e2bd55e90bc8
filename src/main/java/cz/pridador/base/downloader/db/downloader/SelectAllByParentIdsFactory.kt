/*
 * Builds a SelectAllByParentIds from the seven decoded values of a parent-query row. It has the
 * same parameter list as the single-parent factory and differs only in its result type.
 */
package cz.pridador.base.downloader.db.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.downloader.model.db.SelectAllByParentIds

internal object SelectAllByParentIdsFactory : Function7<String, Int, Int, String, Int, DownloadStatus, Category, SelectAllByParentIds> {
  override fun invoke(
    id: String,
    fileType: Int,
    parentType: Int,
    fileName: String,
    childCount: Int,
    status: DownloadStatus,
    category_: Category,
  ): SelectAllByParentIds = SelectAllByParentIds(
    id,
    fileType,
    parentType,
    fileName,
    childCount,
    status,
    category_,
  )
}
