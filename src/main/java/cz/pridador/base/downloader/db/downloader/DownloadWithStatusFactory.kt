/*
 * Provides the Download constructor as a function value with the nineteen-argument shape the row
 * mappers expect, so rows of status-filtered queries become Download objects.
 */
package cz.pridador.base.downloader.db.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType
import cz.pridador.base.downloader.model.db.Download

/**
 * The label status_ has no effect, because arguments are matched by position, so the order must
 * match Download's constructor.
 */
internal val DownloadWithStatusFactory: (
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
    status_: DownloadStatus,
    category: Category,
    created_at: Long,
    priority: Int,
    drmType: DrmType,
) -> Download = ::Download
