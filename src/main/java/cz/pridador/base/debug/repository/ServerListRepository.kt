/*
 * Contract for a stream of ServerList values used by debug tools.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.debug.model.ServerList
import kotlinx.coroutines.flow.Flow

interface ServerListRepository {

    val serverList: Flow<ServerList>
}
