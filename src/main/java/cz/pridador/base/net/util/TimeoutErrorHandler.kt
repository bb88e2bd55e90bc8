/*
 * Handles a failure by sending it as a blocking-timeout error event, then either returning a
 * fallback value or rethrowing it.
 */
package cz.pridador.base.net.util

import cz.pridador.base.api.log.event.api.util.EventLogParams
import app.logging.api.EventLogger
import java.io.IOException

class TimeoutErrorHandler(
    private val eventLogger: EventLogger,
    private val fallback: ((Throwable) -> Any?)?
) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        eventLogger.sendEventLog(
            EventLogParams.Severity.ERROR,
            EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_ERROR,
            IOException(throwable)
        )
        // The original throwable is rethrown when there is no fallback or when the fallback
        // returns null.
        return fallback?.invoke(throwable) ?: throw throwable
    }
}
