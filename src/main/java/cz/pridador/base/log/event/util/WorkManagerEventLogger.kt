/*
 * Queues event logs for later delivery to the server through WorkManager instead of sending them
 * inline. Every logging entry point funnels into sendLog. sendLog filters by error code,
 * serialises the EventLogParams to JSON and enqueues a one-time EventLogWorker that waits for a
 * connected network. The latest parameters are also stored on EventLogger, so
 * sendLastEventLoggerOrThrowException can later report them as a non-fatal exception and clear
 * them.
 */
package cz.pridador.base.log.event.util

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import cz.pridador.base.api.log.event.api.util.EventLogParams
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.logging.api.EventLogger

class WorkManagerEventLogger(
    private val context: Context,
    private val errorCodesToIgnore: Array<out Int?>,
    private val json: Json
) : EventLogger {

    /**
     * Builds loggers that share one Context and Json but each carry their own list of error codes
     * to skip.
     */
    class Factory(
        private val context: Context,
        private val json: Json
    ) : EventLogger.EventLoggerFactory {
        override fun create(errorCodesToIgnore: Array<Int?>): WorkManagerEventLogger =
            WorkManagerEventLogger(context, errorCodesToIgnore, json)
    }

    /**
     * Logs error to server.
     *
     * @param params [EventLogParams] used to send info about error.
     */
    override fun sendLogOrThrowException(params: EventLogParams, e: Throwable) {
        sendLog(params)
    }

    /**
     * Just tries to log error to server
     * @param logParams [EventLogParams] used to send info about error.
     */
    override fun sendLog(logParams: EventLogParams) {
        // A log is sent when checkAllErrors is set, or when its ERROR_CODE key, parsed as Int, is
        // not in errorCodesToIgnore. With the ignore list [401, null], code "401" is dropped and
        // "500" is sent. A log without that key yields null, so it is dropped too.
        @Suppress("ConstantConditionIf")
        if (logParams.checkAllErrors
            || logParams.logKeys?.get(EventLogParams.LogKey.ERROR_CODE.value)?.toInt() !in errorCodesToIgnore
        ) {
            // WorkManager's Data builder throws IllegalStateException when the payload exceeds its
            // size limit, so an oversized log is replaced by a minimal ERROR entry carrying a
            // fixed client message.
            val inputData = try {
                workDataOf(
                    "EventLogParams" to json.encodeToString(logParams)
                )
            } catch (e: IllegalStateException) {
                workDataOf(
                    "EventLogParams" to json.encodeToString(
                        EventLogParams(EventLogParams.Severity.ERROR)
                            .clientMessage("Byla překročena velikost logu!")
                    )
                )
            }
            val work = OneTimeWorkRequestBuilder<EventLogWorker>()
                .setConstraints(Constraints.Builder().apply { setRequiredNetworkType(NetworkType.CONNECTED) }.build())
                .setInputData(inputData)
                .build()

            // This is stored before enqueueing, so the parameters are kept even when enqueueing
            // fails.
            EventLogger.setLastEventLogger(logParams)

            try {
                (WorkManager.getInstance(context).enqueue(work))
            } catch (e: Exception) {
                // Enqueue failures are ignored
            }
        }
    }

    override fun sendEventLog(
        severity: EventLogParams.Severity,
        errorCode: Int,
        type: EventLogParams.ErrorType,
        clientMessage: String,
        exceptionMessage: String
    ) {
        sendLog(
            logParams = EventLogParams(severity)
                .errorCode(errorCode)
                .errorType(type)
                .serverMessage(clientMessage)
                .stackTrace(exceptionMessage)
        )
    }

    override fun sendEventLog(severity: EventLogParams.Severity, type: EventLogParams.ErrorType, e: Throwable) {
        sendLog(
            logParams = EventLogParams(severity)
                .errorType(type)
                .stackTrace(e)
        )
    }

    /**
     * Reports the stored parameters, or "Unknown" when none were kept, through the tracker as a
     * non-fatal exception and then resets them; nothing is thrown here.
     */
    override fun sendLastEventLoggerOrThrowException(analyticsRouter: AnalyticsTracker) {
        val holder = EventLogger
        Exception("Someone tries to log event before country is selected.\n" +
            "LogParams: ${holder.lastEventLogParams ?: "Unknown"}")
            .also {
                holder.lastEventLogParams = null
            }
            .also {
                analyticsRouter.logNonFatalException(it)
            }
    }
}
