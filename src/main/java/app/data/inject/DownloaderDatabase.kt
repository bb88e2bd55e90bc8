/*
 * Declares the downloader database as a Transacter that exposes its download queries. The
 * companion supplies both the schema and construction, so callers do not touch the backing
 * implementation.
 */
package app.data.inject

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import cz.pridador.base.downloader.db.downloader.newInstance
import cz.pridador.base.downloader.db.downloader.schema
import cz.pridador.base.downloader.model.db.Download
import cz.pridador.base.downloader.model.db.DownloaderQueries

interface DownloaderDatabase : Transacter {
    val downloaderQueries: DownloaderQueries

    companion object Factory {
        /**
         * The schema is what a driver needs to create or migrate the database file.
         */
        fun getSchema(): SqlDriver.Schema = DownloaderDatabase::class.schema

        /**
         * The Download adapter converts the custom column types, so the JSON column adapters are
         * passed in through it.
         */
        operator fun invoke(driver: SqlDriver, downloadAdapter: Download.Adapter): DownloaderDatabase =
            DownloaderDatabase::class.newInstance(driver, downloadAdapter)
    }
}
