/*
 * Contract for sending a watchdog request and getting back a Flow of an optional reply message.
 */
package cz.pridador.catalog.detail.watchdog.repository

import cz.pridador.catalog.detail.watchdog.model.request.SetWatchdog
import kotlinx.coroutines.flow.Flow

interface WatchdogRepository {
    fun setWatchdog(request: SetWatchdog): Flow<String?>
}
