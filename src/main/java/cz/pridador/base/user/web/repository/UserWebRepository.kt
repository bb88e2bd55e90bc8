/*
 * Declares the web user repository contract, fixing the generic user repository to the web's
 * authorized and unauthorized user types. The suspend members update or read setup state, and
 * user() exposes the current authorization as a StateFlow.
 */
package cz.pridador.base.user.web.repository

import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb

import user.UserRepository

import kotlinx.coroutines.flow.StateFlow

/**
 * Repository interface for the web user state.
 */
interface UserWebRepository : UserRepository<BasicAuthUserWeb, UnauthorizedUserWeb> {
    override suspend fun getSetupCountryId(): Int

    override suspend fun updateUser(user: Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>)

    /**
     * Takes only a token, so the implementation must fill the remaining user fields itself.
     */
    override suspend fun updateUserAuthorized(authToken: AuthToken)

    override suspend fun updatedUserUnauthorized()

    override fun user(): StateFlow<Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>>
}
