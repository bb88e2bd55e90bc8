/*
 * Passes each request log through a chain of processors before handing it to the base logger for
 * storage.
 */
package cz.pridador.base.net.util

import cz.pridador.base.api.net.api.util.RequestLogProcessor
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.api.net.api.util.RequestLogger.RequestLog

class CompositeLogger(
    private val delegates: Set<RequestLogProcessor>
) : RequestLogger() {
    override fun addLog(log: RequestLog) {
        // Each processor receives the previous one's output. Once any processor returns null, the
        // log is dropped and never stored. A surviving body is cut to its first 1,000 characters.
        delegates
            .fold(initial = log as RequestLog?) { currentLog, delegate ->
                currentLog?.let { delegate.processLog(it) }
            }
            ?.also { it.body = it.body?.take(1_000) }
            ?.let { super.addLog(it) }
    }
}
