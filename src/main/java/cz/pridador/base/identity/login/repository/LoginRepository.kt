/*
 * Declares the login operations: admin token login, the identity server configuration as a flow,
 * and logging why a user was logged out.
 */
package cz.pridador.base.identity.login.repository

import cz.pridador.base.identity.login.model.data.IdentityServerConfiguration
import cz.pridador.base.identity.login.model.request.LogoutReason
import cz.pridador.base.user.common.repository.model.AuthToken
import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    fun adminLogin(login: String): Flow<AuthToken>
    suspend fun getServerConfiguration(): Flow<IdentityServerConfiguration>
    suspend fun logLogoutReason(logoutReason: LogoutReason)
}
