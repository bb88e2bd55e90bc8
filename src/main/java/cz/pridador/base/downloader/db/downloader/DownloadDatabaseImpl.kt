/*
 * Implements DownloaderDatabase on top of a SQLDelight transacter that wraps the driver. The
 * queries object is built from this transacter and the same driver. The Download adapter is kept
 * for internal use. The nested schema creates the single download table at version 1.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import cz.pridador.base.downloader.model.db.Download
import app.data.inject.DownloaderDatabase

internal class DownloadDatabaseImpl(
    driver: SqlDriver,
    internal val downloadAdapter: Download.Adapter,
) : TransacterImpl(driver), DownloaderDatabase {
    /**
     * Built once per database instance, when the instance is constructed.
     */
    override val downloaderQueries: DownloaderQueriesImpl = DownloaderQueriesImpl(this, driver)

    object DownloadSchema : SqlDriver.Schema {
        override val version: Int
            get() = 1

        // Because of ON CONFLICT REPLACE, inserting a row whose id already exists deletes the old
        // row first. The re-added download then gets a new _id unless one is given.
        override fun create(driver: SqlDriver) {
            // A null identifier leaves the statement uncached, and 0 means it binds no parameters.
            driver.execute(
                null,
                """
                |CREATE TABLE download (
                |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
                |    id TEXT NOT NULL UNIQUE,
                |    childId INTEGER NOT NULL,
                |    parentId INTEGER NOT NULL,
                |    filePath TEXT,
                |    url TEXT,
                |    directoryPath TEXT NOT NULL,
                |    fileName TEXT NOT NULL,
                |    childName TEXT NOT NULL,
                |    parentName TEXT NOT NULL,
                |    progressPercent INTEGER NOT NULL,
                |    sizeBytes INTEGER NOT NULL,
                |    childOrderPosition INTEGER NOT NULL,
                |    downloadedSizeBytes INTEGER NOT NULL,
                |    status TEXT NOT NULL,
                |    category TEXT NOT NULL,
                |    dateAdded INTEGER NOT NULL,
                |    repeatCount INTEGER NOT NULL,
                |    drmType TEXT NOT NULL,
                |    UNIQUE(id) ON CONFLICT REPLACE
                |)
                """.trimMargin(),
                0
            )
        }

        // Receives the old and new versions but runs no statements for any pair.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int,
        ) {
        }
    }
}
