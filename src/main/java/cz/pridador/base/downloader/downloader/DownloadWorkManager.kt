/*
 * Runs the download queue worker as one unique background job that needs a connected network and
 * retries with exponential backoff. The request is built once per instance and reused each time
 * work is started. Starting and stopping both use the same unique name, so they always act on the
 * same job.
 */
package cz.pridador.base.downloader.downloader

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class DownloadWorkManager(applicationContext: Context) : DownloadWorkController {

    companion object {
        private const val DOWNLOAD_WORKER_TAG = "downloadWorker"
    }

    private val appContext: Context = applicationContext
    /**
     * Work waits until any network connection is available.
     */
    private val workConstraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    private val downloadWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(DownloadQueueWorker::class.java)
        .setConstraints(workConstraints)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2L, TimeUnit.SECONDS)
        .build()

    override fun startDownloadWork() {
        // With KEEP, calling this while the named work is pending or running leaves it alone, so
        // repeated calls never queue a duplicate.
        WorkManager.getInstance(appContext).enqueueUniqueWork(DOWNLOAD_WORKER_TAG, ExistingWorkPolicy.KEEP, downloadWorkRequest)
    }

    override fun stopDownloadWork() {
        WorkManager.getInstance(appContext).cancelUniqueWork(DOWNLOAD_WORKER_TAG)
    }
}
