/*
 * Extension members on the DownloaderDatabase class reference expose the download schema and build
 * a DownloadDatabaseImpl from a driver and a Download adapter.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlDriver
import cz.pridador.base.downloader.model.db.Download
import app.data.inject.DownloaderDatabase
import kotlin.reflect.KClass

public val KClass<DownloaderDatabase>.schema: SqlDriver.Schema
    get() = DownloadDatabaseImpl.DownloadSchema

public fun KClass<DownloaderDatabase>.newInstance(
    driver: SqlDriver,
    downloadAdapter: Download.Adapter,
): DownloaderDatabase = DownloadDatabaseImpl(driver, downloadAdapter)
