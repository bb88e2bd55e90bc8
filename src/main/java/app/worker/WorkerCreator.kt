/*
 * Builds one kind of worker from the context and parameters WorkManager supplies.
 */
package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface WorkerCreator {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
