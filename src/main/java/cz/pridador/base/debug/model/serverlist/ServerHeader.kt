/*
 * Pairs a Server with a Header as one value object with generated equality.
 */
package cz.pridador.base.debug.model.serverlist

import cz.pridador.base.serverconfig.repository.model.header.Header
import cz.pridador.base.serverconfig.repository.model.server.Server

data class ServerHeader(
    val server: Server,
    val header: Header,
)
