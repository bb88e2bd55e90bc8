package cz.pridador.base.serverconfig.repository.model.server

import country.Country
import cz.pridador.base.serverconfig.repository.model.domain.ApiDebugDomain
import cz.pridador.base.serverconfig.repository.model.header.HeaderList
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import cz.pridador.base.serverconfig.repository.model.uri.UserInfo

/**
 * A server with its country, optional address details, debug domains, headers and configuration.
 */
data class Server(
    val country : Country,
    val debugDomain: ApiDebugDomain? = null,
    val ipAddress: IpAddress? = null,
    val port: Port? = null,
    val userInfo: UserInfo? = null,
    val debugDomains : List<ApiDebugDomain>,
    val headers: HeaderList,
    val serverConfig : ServerConfig,
    val displayName : String,
    val displayInfo : String)
