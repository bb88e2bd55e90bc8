package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Port is a var and may be null, so it can be set after construction.
 */
data class Authority(
        val host: Host,
        var port: Port? = null
)
