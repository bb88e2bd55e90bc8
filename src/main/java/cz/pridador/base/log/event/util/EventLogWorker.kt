/*
 * Sends one event log as background work, decoding its parameters from the input data and asking
 * for a retry when sending throws. After each successful send, it records the error type and time
 * in a list shared by all workers and guarded by a mutex. When sixty entries span ten seconds or
 * less, it reports a non-fatal exception listing them and clears the list.
 */
package cz.pridador.base.log.event.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.analytics2.AnalyticsTracker
import app.worker.WorkerCreator
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.log.event.repository.EventLogRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import java.util.LinkedList

class EventLogWorker(
    context: Context,
    params: WorkerParameters,
    private val eventLogRepository: EventLogRepository,
    private val analyticsRouter: AnalyticsTracker,
    private val json: Json,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 to 4 send and the sixth start fails without
        // sending.
        if (runAttemptCount >= MAX_RETRY_COUNT) return Result.failure()
        // A missing input entry throws here, outside runCatching, so it is not turned into a
        // retry.
        val params = json.decodeFromString<EventLogParams>(inputData.getString("EventLogParams")!!)
        runCatching {
            eventLogRepository.sendEventLog(params)
        }.onFailure {
            return Result.retry()
        }
        mutex.withLock {
            recentErrorLogs.addFirst(EventLog(params.errorType, System.currentTimeMillis()))
            // Newest entries are added at the front, so trimming from the back keeps the 60
            // latest.
            while (recentErrorLogs.size > ALLOWED_ERROR_LOGS_COUNT_IN_TIME_RANGE) {
                recentErrorLogs.removeLast()
            }
            // first is the newest and last the oldest: with 60 entries stamped from 1000 to 10500
            // ms the span is 9500, which is at most 10000, so the report fires.
            if (
                recentErrorLogs.size >= ALLOWED_ERROR_LOGS_COUNT_IN_TIME_RANGE &&
                recentErrorLogs.first().timeInMillis - recentErrorLogs.last().timeInMillis <= TIME_RANGE_IN_MILLIS_FOR_MAX_COUNT
            ) {
                val logs = recentErrorLogs.map {
                    "${it.timeInMillis}: ${it.errorType?.value ?: "Missing ErrorType"}\n"
                }
                val message = "Too much event logs in very short time.\nLogs: $logs"
                analyticsRouter.logNonFatalException(Exception(message))
                recentErrorLogs.clear()
            }
        }
        return Result.success()
    }

    class WorkerFactory(
        private val eventLogRepository: EventLogRepository,
        private val analyticsRouter: AnalyticsTracker,
        private val json: Json,
    ) : WorkerCreator {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return EventLogWorker(appContext, params, eventLogRepository, analyticsRouter, json)
        }
    }

    private companion object {
        const val MAX_RETRY_COUNT = 5

        const val ALLOWED_ERROR_LOGS_COUNT_IN_TIME_RANGE = 60
        const val TIME_RANGE_IN_MILLIS_FOR_MAX_COUNT = 10000L
        /**
         * Shared by every worker in the process and only touched while holding mutex.
         */
        val recentErrorLogs = LinkedList<EventLog>()
        val mutex = Mutex()
    }

    data class EventLog(
        var errorType: EventLogParams.ErrorType?,
        val timeInMillis: Long,
    )
}
