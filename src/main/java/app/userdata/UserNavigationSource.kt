/*
 * Exposes user navigation as a flow of Authorization values, typed by separate navigation models
 * for authorized and unauthorized users.
 */
package app.userdata

import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.data.repository.model.data.AuthorizedUserNavigation
import cz.pridador.base.user.web.data.repository.model.data.UnauthorizedUserNavigation

import kotlinx.coroutines.flow.Flow

interface UserNavigationSource {
    fun navigation(): Flow<Authorization<AuthorizedUserNavigation, UnauthorizedUserNavigation>>
}
