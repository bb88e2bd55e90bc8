package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Port is a var and may be null, so it can be set after construction.
 */
data class Authority(
        val userInfo: UserInfo?,
        val host: Host,
        var port: Port? = null
) {

    /**
     * "user:password@host:port", leaving out the user info and the port when they are null.
     */
    override fun toString(): String {
        val user = userInfo?.let { "${it.userName}:${it.password}@" }.orEmpty()
        val portPart = port?.let { ":${it.port}" }.orEmpty()
        return "$user$host$portPart"
    }
}
