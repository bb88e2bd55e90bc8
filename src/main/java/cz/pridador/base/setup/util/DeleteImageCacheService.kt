/*
 * A job service that clears the image cache once the stored clearing time is more than three days
 * old. The companion schedules job id 1 to run between two and three minutes after scheduling.
 * onCreate injects the repository before any job starts. onStartJob handles only that id and does
 * the work synchronously.
 */
package cz.pridador.base.setup.util

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import androidx.work.Configuration
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.setup.di.SetupComponent
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.svg.util.ImageHelper
import cz.pridador.base.utils.ktx.getAppContext
import app.logging.api.EventLogger
import javax.inject.Inject

class DeleteImageCacheService : JobService() {

	@Inject
	internal lateinit var setupRepository: SetupRepository

	init {
		Configuration.Builder().setJobSchedulerJobIdRange(100000, 101000)
	}

	private fun deleteImageCache() {
		val currentTime = System.currentTimeMillis()
		// This defaults to 0 in persistence, so the first run always clears.
		val cachedTime = setupRepository.setupSettings().value.cachedImagesTime
		// older than three days
		if (currentTime - cachedTime > 259200000L) {
			ImageHelper().clearCache(applicationContext)
			// Refreshed only when cleared, so age is measured from the last clearing.
			setupRepository.updateSetupSettings {
				it.copy(cachedImagesTime = currentTime)
			}
		}
	}

	companion object {
		fun scheduleJobForDeleteImageCache(context: Context, eventLogHelper: EventLogger) {
			try {
				val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
				// A job with the same id replaces any pending one. The latency is 120000 ms (two
				// minutes) and the deadline is 180000 ms (three minutes).
				scheduler.schedule(
					JobInfo.Builder(
						1, ComponentName(context, DeleteImageCacheService::class.java)
					).setMinimumLatency(120000L)
						.setOverrideDeadline(180000L).build()
				)
			} catch (e: IllegalArgumentException) {
				// A rejected scheduling request is handed to the event logger instead of
				// propagating.
				eventLogHelper.sendLogOrThrowException(EventLogParams(EventLogParams.Severity.ERROR)
					.stackTrace(e)
					.errorType(EventLogParams.ErrorType.GENERAL_DELETE_IMAGE_CACHE_SERVICE), e)
			}
		}
	}

	override fun onCreate() {
		super.onCreate()
		// The application context must implement SetupComponent.Factory. Otherwise the cast throws
		// and setupRepository stays uninitialized.
		val appContext = getAppContext()
		(appContext as SetupComponent.Factory).getComponent(appContext).inject(this)
	}

	override fun onStartJob(params: JobParameters): Boolean {
		if (params.jobId == 1) {
			deleteImageCache()
			// Returning false tells the scheduler the work is already finished, so no jobFinished
			// call is needed.
			return false
		}
		return false
	}

	override fun onStopJob(params: JobParameters): Boolean {
		// Returning true asks the scheduler to retry job 1 if it is stopped early.
		return params.jobId == 1
	}
}
