/*
 * Pairs a single country with the list of servers associated with it.
 */
package cz.pridador.base.debug.model

import country.Country
import cz.pridador.base.serverconfig.repository.model.server.Server

data class ServerList(
    val country: Country,
    val servers: List<Server>,
)
