package cz.pridador.base.serverconfig.repository.model.uri

/**
 * Generated toString prints both userName and password.
 */
data class UserInfo (
        val userName: String,
        val password: String
)
