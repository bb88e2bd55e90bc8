/*
 * Declares the one suspending operation for sending an event log.
 */
package cz.pridador.base.log.event.repository

import cz.pridador.base.api.log.event.api.util.EventLogParams

interface EventLogRepository {

    suspend fun sendEventLog(params: EventLogParams)

}
