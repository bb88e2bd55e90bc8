package cz.pridador.base.user.web.repository.model

import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Checks whether user changed from last provided data.
 * If user even changed unique identifier (vztx) then flow emits value
 *
 * @see isAuthorized
 */
fun Flow<Authorization<out BaseUserWeb, out BaseUserWeb>>.distinctByUser(): Flow<Authorization<BaseUserWeb, BaseUserWeb>> =
    distinctUntilChangedBy {
        // Keys on the pair (authorization flag, vztx), so only a login/logout or a vztx change
        // emits. Edits to name or other fields are dropped.
        it.isAuthorized() to
            when (it) {
                is Authorization.Authorized -> it.data
                is Authorization.Unauthorized -> it.data
            }.vztx
    }
