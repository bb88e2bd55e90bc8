/*
 * Turns a failure of the user navigation flow into a ResourceState.Error emitted on the collector
 * that receives the navigation states.
 */
package cz.pridador.base.user.web.repository

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.data.repository.model.data.AuthorizedUserNavigation
import cz.pridador.base.user.web.data.repository.model.data.UnauthorizedUserNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class UserNavigationErrorHandler {

    /**
     * Emits exactly one Error wrapping cause and does not rethrow it, so the failure reaches
     * downstream only as this emitted state.
     */
    suspend fun FlowCollector<ResourceState<Authorization<AuthorizedUserNavigation, UnauthorizedUserNavigation>>>.handleError(
        cause: Throwable
    ) =
        emit(
            ResourceState.Error(
                throwable = cause
            )
        )
}
