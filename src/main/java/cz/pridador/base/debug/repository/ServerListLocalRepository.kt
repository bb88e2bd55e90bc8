/*
 * Combines the current country and the server list into one ServerList. It emits again when either
 * source emits, and emits nothing until both have produced a value.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.debug.model.ServerList
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

open class ServerListLocalRepository(
    private val serverSettingsRepository: ServerSettingsRepository,
) : ServerListRepository {

    override val serverList: Flow<ServerList>
        get() = combine(
            serverSettingsRepository.country,
            serverSettingsRepository.getServers(),
            ::ServerList,
        )
}
