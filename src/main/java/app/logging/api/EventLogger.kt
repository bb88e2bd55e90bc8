/*
 * Defines the contract for sending event logs, plus a shared holder for the last EventLogParams
 * stored through setLastEventLogger.
 */
package app.logging.api

import app.analytics2.AnalyticsTracker
import cz.pridador.base.api.log.event.api.util.EventLogParams

interface EventLogger {

    companion object LastEventLogHolder {

        /**
         * This lives in the companion, so every EventLogger sees the same value, and it stays null
         * until setLastEventLogger runs.
         */
        var lastEventLogParams: EventLogParams? = null

        fun setLastEventLogger(logParams: EventLogParams) {
            lastEventLogParams = logParams
        }
    }

    fun sendLog(logParams: EventLogParams)

    fun sendEventLog(severity: EventLogParams.Severity, errorCode: Int, errorType: EventLogParams.ErrorType, title: String, message: String)

    fun sendEventLog(severity: EventLogParams.Severity, errorType: EventLogParams.ErrorType, throwable: Throwable)

    fun sendLogOrThrowException(logParams: EventLogParams, ex: Throwable)

    fun sendLastEventLoggerOrThrowException(tracker: AnalyticsTracker)

    interface EventLoggerFactory {
        fun create(errorCodesToIgnore: Array<Int?>): EventLogger
    }
}
