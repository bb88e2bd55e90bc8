package cz.pridador.base.downloader.model.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType

/**
 * Extends Transacter, so callers can group several of these reads and writes into one transaction
 * that commits or rolls back as a whole.
 */
public interface DownloaderQueries : Transacter {
  public fun selectAll(category: Category): Query<Download>

  /**
   * The mapper gets the columns in this fixed order, starting with row_id. Keep a lambda's
   * parameters in exactly this order: many neighbours share a type, so a shifted order still
   * compiles.
   */
  public fun <T : Any> selectAll(category: Category, mapper: (
    row_id: Long,
    id: String,
    child_id: Int,
    parent_id: Int,
    remote_url: String,
    local_full_path: String,
    file_name: String,
    file_extension: String,
    version_code: String,
    signature: String,
    package_size: Int,
    downloaded_bytes: Int,
    total_bytes: Int,
    retries_count: Int,
    status: DownloadStatus,
    category: Category,
    last_operation_date: Long,
    progress_percent: Int,
    signature_alg: DrmType
  ) -> T): Query<T>

  public fun selectAllByStatus(status: DownloadStatus): Query<Download>

  public fun <T : Any> selectAllByStatus(status: DownloadStatus, mapper: (
    row_id: Long,
    id: String,
    child_id: Int,
    parent_id: Int,
    remote_url: String,
    local_full_path: String,
    file_name: String,
    file_extension: String,
    version_code: String,
    signature: String,
    package_size: Int,
    downloaded_bytes: Int,
    total_bytes: Int,
    retries_count: Int,
    status: DownloadStatus,
    category: Category,
    last_operation_date: Long,
    progress_percent: Int,
    signature_alg: DrmType
  ) -> T): Query<T>

  /**
   * Two DownloadStatus arguments sit on either side of the id collection. Pass them by name so
   * status and status_to_except cannot be swapped without error.
   */
  public fun cancelDownloadItem(
    status: DownloadStatus,
    id: Collection<String>,
    status_to_except: DownloadStatus
  )

  /**
   * Yields only seven columns, with no paths, sizes or signature. Use
   * selectAllByParentIdWithAdditionalInfo when those are needed.
   */
  public fun <T : Any> selectAllByParentId(
    category: Category,
    parentId: Int,
    mapper: (
      id: String,
      child_id: Int,
      parent_id: Int,
      file_name: String,
      progress_percent: Int,
      status: DownloadStatus,
      category: Category
    ) -> T
  ): Query<T>

  public fun selectAllByParentId(category: Category, parentId: Int): Query<SelectAllByParentId>

  /**
   * parentId is a collection here. The row type has the same fields as SelectAllByParentId but is
   * a separate class, so the two results cannot be mixed without mapping.
   */
  public fun selectAllByParentIds(category: Category, parentId: Collection<Int>): Query<SelectAllByParentIds>

  public fun <T : Any> selectAllByParentIds(category: Category, parentId: Collection<Int>, mapper: (
    id: String,
    child_id: Int,
    parent_id: Int,
    file_name: String,
    progress_percent: Int,
    status: DownloadStatus,
    category: Category
  ) -> T): Query<T>

  public fun selectAllByStatusAndCategory(category: Category, status: DownloadStatus): Query<Download>

  public fun <T : Any> selectAllByStatusAndCategory(
    category: Category,
    status: DownloadStatus,
    mapper: (
      row_id: Long,
      id: String,
      child_id: Int,
      parent_id: Int,
      remote_url: String,
      local_full_path: String,
      file_name: String,
      file_extension: String,
      version_code: String,
      signature: String,
      package_size: Int,
      downloaded_bytes: Int,
      total_bytes: Int,
      retries_count: Int,
      status: DownloadStatus,
      category: Category,
      last_operation_date: Long,
      progress_percent: Int,
      signature_alg: DrmType
    ) -> T
  ): Query<T>

  public fun selectAllByParentIdWithAdditionalInfo(category: Category, parentId: Int): Query<Download>

  public fun <T : Any> selectAllByParentIdWithAdditionalInfo(
    category: Category,
    parentId: Int,
    mapper: (
      row_id: Long,
      id: String,
      child_id: Int,
      parent_id: Int,
      remote_url: String,
      local_full_path: String,
      file_name: String,
      file_extension: String,
      version_code: String,
      signature: String,
      package_size: Int,
      downloaded_bytes: Int,
      total_bytes: Int,
      retries_count: Int,
      status: DownloadStatus,
      category: Category,
      last_operation_date: Long,
      progress_percent: Int,
      signature_alg: DrmType
    ) -> T
  ): Query<T>

  /**
   * The Query may hold no row. executeAsOne throws in that case, so use executeAsOneOrNull when
   * the id may be absent.
   */
  public fun selectOne(id: String): Query<Download>

  public fun <T : Any> selectOne(id: String, mapper: (
    row_id: Long,
    id: String,
    child_id: Int,
    parent_id: Int,
    remote_url: String,
    local_full_path: String,
    file_name: String,
    file_extension: String,
    version_code: String,
    signature: String,
    package_size: Int,
    downloaded_bytes: Int,
    total_bytes: Int,
    retries_count: Int,
    status: DownloadStatus,
    category: Category,
    last_operation_date: Long,
    progress_percent: Int,
    signature_alg: DrmType
  ) -> T): Query<T>

  public fun selectOneInStatus(statusToUpdate: Collection<DownloadStatus>): Query<Download>

  public fun <T : Any> selectOneInStatus(statusToUpdate: Collection<DownloadStatus>, mapper: (
    row_id: Long,
    id: String,
    child_id: Int,
    parent_id: Int,
    remote_url: String,
    local_full_path: String,
    file_name: String,
    file_extension: String,
    version_code: String,
    signature: String,
    package_size: Int,
    downloaded_bytes: Int,
    total_bytes: Int,
    retries_count: Int,
    status: DownloadStatus,
    category: Category,
    last_operation_date: Long,
    progress_percent: Int,
    signature_alg: DrmType
  ) -> T): Query<T>

  public fun selectOneByParentChildId(
    category: Category,
    parentId: Int,
    childId: Int
  ): Query<Download>

  public fun <T : Any> selectOneByParentChildId(
    category: Category,
    parentId: Int,
    childId: Int,
    mapper: (
      row_id: Long,
      id: String,
      child_id: Int,
      parent_id: Int,
      remote_url: String,
      local_full_path: String,
      file_name: String,
      file_extension: String,
      version_code: String,
      signature: String,
      package_size: Int,
      downloaded_bytes: Int,
      total_bytes: Int,
      retries_count: Int,
      status: DownloadStatus,
      category: Category,
      last_operation_date: Long,
      progress_percent: Int,
      signature_alg: DrmType
    ) -> T
  ): Query<T>

  /**
   * Yields the narrow seven-column row. selectOneWithAdditionalInfoByStatus gives the full
   * Download for a status.
   */
  public fun selectOneByStatus(status: DownloadStatus): Query<SelectOneByStatus>

  public fun <T : Any> selectOneByStatus(status: DownloadStatus, mapper: (
    id: String,
    child_id: Int,
    parent_id: Int,
    file_name: String,
    progress_percent: Int,
    status: DownloadStatus,
    category: Category
  ) -> T): Query<T>

  public fun selectOneWithAdditionalInfoByStatus(status: DownloadStatus): Query<Download>

  public fun <T : Any> selectOneWithAdditionalInfoByStatus(status: DownloadStatus, mapper: (
    row_id: Long,
    id: String,
    child_id: Int,
    parent_id: Int,
    remote_url: String,
    local_full_path: String,
    file_name: String,
    file_extension: String,
    version_code: String,
    signature: String,
    package_size: Int,
    downloaded_bytes: Int,
    total_bytes: Int,
    retries_count: Int,
    status: DownloadStatus,
    category: Category,
    last_operation_date: Long,
    progress_percent: Int,
    signature_alg: DrmType
  ) -> T): Query<T>

  /**
   * Argument order differs from the mapper order: retries_count follows category, signature
   * follows last_operation_date, and row_id is not passed. Use named arguments, because
   * package_size, downloaded_bytes, total_bytes, retries_count and progress_percent are all Int
   * and swap silently.
   */
  public fun insert(
    id: String,
    child_id: Int,
    parent_id: Int,
    remote_url: String,
    local_full_path: String,
    file_name: String,
    file_extension: String,
    version_code: String,
    package_size: Int,
    downloaded_bytes: Int,
    total_bytes: Int,
    status: DownloadStatus,
    category: Category,
    retries_count: Int,
    last_operation_date: Long,
    signature: String,
    progress_percent: Int,
    signature_alg: DrmType
  )

  public fun delete(id: String)

  public fun deleteAll()

  /**
   * local_full_path and id are both String. Name the arguments so the path is not written as the
   * key.
   */
  public fun updateItem(
    status: DownloadStatus,
    local_full_path: String,
    id: String
  )

  public fun updateAllInStatus(
    status_to_update: DownloadStatus,
    status_to_except: Collection<DownloadStatus>
  )

  /**
   * Sets the one status on every id in the collection in a single call.
   */
  public fun updateItemsStatus(status_to_update: DownloadStatus, id: Collection<String>)
}
