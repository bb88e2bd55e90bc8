/*
 * Exposes user data as a flow of Authorization values, typed by separate authorized and
 * unauthorized web user models.
 */
package app.userdata

import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.data.repository.model.data.AuthUserWeb
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb

import kotlinx.coroutines.flow.Flow

interface UserDataSource {
    fun userData(): Flow<Authorization<AuthUserWeb, UnauthorizedUserWeb>>
}
