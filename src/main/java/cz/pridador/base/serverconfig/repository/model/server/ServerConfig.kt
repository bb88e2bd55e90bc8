/*
 * Holds a server's URL alongside its scheme, authority and host as separate strings.
 */
package cz.pridador.base.serverconfig.repository.model.server

data class ServerConfig(
    val url : String,
    val scheme : String,
    val authority : String,
    val host : String)
