/*
 * Exposes the SelectOneByStatus constructor as a function value that matches
 * SelectOneByStatusMapper's seven-argument callback. Arguments are passed by position, so this
 * order must match the constructor's.
 */
package cz.pridador.base.downloader.db.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.downloader.model.db.SelectOneByStatus

internal val SelectOneByStatusFactory: (
    id: String,
    asset_id: Int,
    page_id: Int,
    fileName: String,
    total_size: Int,
    status_: DownloadStatus,
    category: Category,
) -> SelectOneByStatus =
    ::SelectOneByStatus
