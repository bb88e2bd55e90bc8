package cz.pridador.base.api.net.api.util

import cz.pridador.base.api.net.api.util.RequestLogger.RequestLog

/**
 * One step of CompositeLogger: returns the log to pass on, possibly changed, or null to drop it.
 */
fun interface RequestLogProcessor {
    fun processLog(log: RequestLog): RequestLog?
}
