/*
 * Runs as a coroutine WorkManager job that drains the download queue: it asks the repository for
 * the next pending item, hands it to the Downloader, and repeats until none is left. Items marked
 * for repeating are then set back to pending and the job asks for a retry, so a later run picks
 * them up; otherwise it succeeds. WorkerFactory creates each worker with the same Downloader and
 * repository it was given.
 */
package cz.pridador.base.downloader.downloader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.downloader.repository.DownloaderRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import app.worker.WorkerCreator

class DownloadQueueWorker(
    context: Context,
    params: WorkerParameters,
    private val downloader: Downloader,
    private val repository: DownloaderRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Download pending items one by one until none is left
        var downloadItem = repository.getPendingDownloadItem().firstOrNull()
        // The loop ends only when the pending query yields null, so each downloadItem call must
        // leave its item no longer pending; otherwise the same item comes back on the next query.
        while (downloadItem != null) {
            downloader.downloadItem(downloadItem)
            downloadItem = repository.getPendingDownloadItem().firstOrNull()
        }
        val downloadTaskList = repository.getRepeatingDownloadItems().first()

        // Items waiting for a repeat are queued again and the work is retried
        if (downloadTaskList.isNotEmpty()) {
            downloadTaskList.forEach {
                repository.updateDownloadItem(
                    it.copy(
                        download = it.download.copy(
                            status = DownloadStatus.PENDING,
                        ),
                    ),
                )
            }
            // Retry lets WorkManager run this worker again after its backoff, and that run
            // downloads the items that were just set to PENDING.
            Result.retry()
        } else {
            Result.success()
        }
    }

    class WorkerFactory(
        private val downloader: Downloader,
        private val repository: DownloaderRepository,
    ) : WorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return DownloadQueueWorker(
                context = appContext,
                params = params,
                downloader = downloader,
                repository = repository,
            )
        }
    }
}
