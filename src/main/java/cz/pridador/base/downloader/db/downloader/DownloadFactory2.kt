/*
 * Exposes the Download constructor as a function value with the same parameter types, in the same
 * order, as the row mapper's callback, so mapped rows become Download objects.
 */
package cz.pridador.base.downloader.db.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType
import cz.pridador.base.downloader.model.db.Download

/**
 * The names here are only labels, and arguments pass by position, so this order must match
 * Download's constructor.
 */
internal val DownloadFactory2: (
    rowid: Long,
    id: String,
    asset_id: Int,
    page_id: Int,
    title: String?,
    url: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    progress: Int,
    total_size: Int,
    downloaded_size: Int,
    retry_count: Int,
    status: DownloadStatus,
    category_: Category,
    created_at: Long,
    priority: Int,
    drmType: DrmType,
) -> Download = ::Download
