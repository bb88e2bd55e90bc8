/*
 * Holds one row of the seven-column selectAllByParentId projection as an immutable data class.
 */
package cz.pridador.base.downloader.model.db

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus

/**
 * As a data class, its equals, hashCode and copy cover all seven fields.
 */
public data class SelectAllByParentId(
  public val id: String,
  public val childId: Int,
  public val parentId: Int,
  public val fileName: String,
  public val progressPercent: Int,
  public val status: DownloadStatus,
  public val category: Category
) {
  /**
   * trimMargin strips each line up to and including its leading bar, giving a bracketed block with
   * one field per line.
   */
  public override fun toString(): String = """
  |SelectAllByParentId [
  |  id: $id
  |  childId: $childId
  |  parentId: $parentId
  |  fileName: $fileName
  |  progressPercent: $progressPercent
  |  status: $status
  |  category: $category
  |]
  """.trimMargin()
}
