/*
 * Reads completed audiobook downloads from the old downloads content provider and emits them as
 * one list of DownloadRecord. loadAudiobooksMigrationData queries the provider and calls
 * prepareCursorRow once to store each column's position in the instance fields. It then passes
 * every row to getDownloadRecord, which reads those stored positions. The list is empty when the
 * query returns no cursor or no rows.
 */
package cz.pridador.media.android.migration.db.migration

import android.content.Context
import android.database.Cursor
import cz.pridador.music.model.MusicContractDownload
import app.download2.ContentType
import app.download2.DownloadStatus2
import kotlinx.coroutines.flow.flow
import migrationmodel.DownloadRecord

class DatabaseMigrationManager(
    private val applicationContext: Context,
) : DatabaseMigrationProvider {

    /**
     * Column positions set by prepareCursorRow and read by getDownloadRecord; a field holds -1
     * when the queried table has no such column.
     */
    private var intIdIndex = 0
    private var categoryIdIndex = 0
    private var downloadStatusIndex = 0
    private var mimeTypeIndex = 0
    private var pathIndex = 0
    private var categoryNameIndex = 0
    private var parentIdIndex = 0
    private var progressIndex = 0
    private var sizeIndex = 0
    private var downloadedSizeIndex = 0
    private var drmTypeIndex = 0

    /**
     * The query runs each time the returned flow is collected, not when this function is called.
     */
    override suspend fun loadAudiobooksMigrationData() = flow<List<DownloadRecord>> {

        var downloadRecords = mutableListOf<DownloadRecord>()

        // Keeps only rows whose category_name is the AUDIOBOOK constant's name and whose
        // download_status is the COMPLETED status text; a null projection returns every column.
        val cursor: Cursor? = applicationContext.contentResolver.query(
            MusicContractDownload.Downloads.CONTENT_URI,
            null,
            "category_name =? AND download_status =?",
            arrayOf(ContentType.AUDIOBOOK.name, DownloadStatus2.COMPLETED.toString()),
            null
        )

        cursor?.apply {
            // Must run before the loop so the index fields match this cursor's columns.
            prepareCursorRow(this)
            if (this.moveToFirst()) {
                while (!this.isAfterLast) {
                    downloadRecords.add(getDownloadRecord(this))
                    this.moveToNext()
                }
            }
        }
        cursor?.close()
        this@flow.emit(downloadRecords)
    }


    private fun prepareCursorRow(cursor: Cursor) {
        cursor.run {
            intIdIndex = getColumnIndex("intId")
            categoryIdIndex =
                getColumnIndex("category_id")
            downloadStatusIndex =
                getColumnIndex("download_status")
            mimeTypeIndex = getColumnIndex("mimeType")
            pathIndex = getColumnIndex("path")
            categoryNameIndex =
                getColumnIndex("category_name")
            parentIdIndex = getColumnIndex("parent_id")
            progressIndex = getColumnIndex("progress")
            sizeIndex = getColumnIndex("size")
            drmTypeIndex = getColumnIndex("drmType")
            downloadedSizeIndex =
                getColumnIndex("downloadedSize")
        }
    }

    private fun getDownloadRecord(cursor: Cursor): DownloadRecord {
        cursor.apply {
            val downloadRecord: DownloadRecord
            // Older databases may not have the downloaded size column
            val downloadedSize = if (downloadedSizeIndex > -1) getInt(downloadedSizeIndex) else 0

            // Arguments are positional, so their order must match the DownloadRecord constructor;
            // only downloadedSize is guarded against a missing column.
            downloadRecord = DownloadRecord(
                getInt(intIdIndex),
                getInt(categoryIdIndex),
                getString(downloadStatusIndex),
                getString(mimeTypeIndex),
                getString(pathIndex),
                getString(categoryNameIndex),
                getInt(parentIdIndex),
                getInt(progressIndex),
                getInt(sizeIndex),
                downloadedSize,
                getInt(drmTypeIndex)
            )

            return downloadRecord
        }
    }
}
